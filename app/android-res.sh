#!/bin/bash
# Compiles the app's resources and the Android libraries' resources with Debian's aapt2, links them
# against Debian's framework-res.apk, and writes R for the app's and the libraries' packages, the
# linked resources (app.ap_) and Robolectric's test_config.properties. The libraries' resources
# are overlays (later ones and the app's win), as two libraries may define the same resource.
#   $1 project root, $2 unpacked AARs (libs/target/aar), $3 this module's target directory
set -e
root="$1"; aars="$2"; out="$3"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/flat" "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
inputs=(); pkgs=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$out/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
    inputs+=(-R "$out/flat/$name.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -f "$out/flat/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$out/flat/app.zip"
extra=$(printf '%s\n' com.galravo.ai com.galravo.sample.common com.galravo.rtc2 com.galravo "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$out/generated-sources/r"/*
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link "${assets[@]}" -I "$fw" --manifest "$root/src/main/AndroidManifest.xml" -o "$out/app.ap_" \
  --java "$out/generated-sources/r" --custom-package com.galravo.app --extra-packages "$extra" \
  --stable-ids "$root/app/stable-ids.txt" --auto-add-overlay --no-version-vectors \
  "${inputs[@]}" -R "$out/flat/app.zip"
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.galravo.app
PROPS
[ -d "$root/src/main/assets" ] && echo "android_merged_assets=$root/src/main/assets" >> "$out/generated-test-resources/com/android/tools/test_config.properties"
true
