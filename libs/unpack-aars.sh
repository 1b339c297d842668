#!/bin/bash
# Unpacks each AAR in $1/aars: classes.jar (and libs/*.jar) into $1/classes, the rest into $1/aar/<name>.
set -e
out="$1"
mkdir -p "$out/classes" "$out/aar"
for f in "$out"/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir="$out/aar/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$out/classes"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/*' -d "$out/classes"; done
  touch "$dir/.done"
done
