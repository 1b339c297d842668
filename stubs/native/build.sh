#!/bin/bash
# Builds the native stand-ins for this machine with gcc into the folder given ($1, default ./lib):
# libMNN and libstCvCore (mnn/), libmyffmpeg (myffmpeg/), libmobvoisds (mobvoisds/). The JVM finds
# them through java.library.path (the build passes it to the tests).
set -e
cd "$(dirname "$0")"
out=${1:-lib}
mkdir -p "$out"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for src in */*.c; do
  name=$(basename "$src" .c)
  [ "$name" = mnn ] && name=MNN
  lib="$out/lib$name.so"
  [ "$lib" -nt "$src" ] && continue
  gcc -shared -fPIC -O2 -std=gnu99 -I"$JH/include" -I"$JH/include/linux" -o "$lib" "$src" -lm
done
