#!/bin/bash
# Builds the MNN stand-in (libMNN.so) and libstCvCore.so for this machine into stubs/native/lib;
# point java.library.path (or LD_LIBRARY_PATH) at that folder.
set -e
cd "$(dirname "$0")"
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p ../lib
gcc -shared -fPIC -O2 -std=c99 -I"$JH/include" -I"$JH/include/linux" -o ../lib/libMNN.so mnn.c
gcc -shared -fPIC -O2 -o ../lib/libstCvCore.so stCvCore.c
echo "built: ../lib/libMNN.so ../lib/libstCvCore.so"
