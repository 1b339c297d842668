#!/bin/bash
# Builds the stand-in native libraries (stubs/native/<lib>/<lib>.c) for this machine into
# stubs/native/lib/lib<lib>.so; point java.library.path (or LD_LIBRARY_PATH) at that folder.
set -e
cd "$(dirname "$0")"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p lib
for d in myffmpeg mobvoisds; do
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o lib/lib$d.so $d/$d.c -lm
done
echo "built: $(ls lib)"
