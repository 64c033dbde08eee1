#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AARs that Maven copied into
# target/aars, puts their classes on the class paths, and runs Debian's aapt to make the R classes
# (in.norvevio.R, org.briradex.aepslib.R and each library's R) and target/app.ap_, the compiled
# resources that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unpack() { # $1 = aar file, $2 = folder its classes go to
    local name dir
    name=$(basename "$1" .aar)
    dir="$t/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$1")
    fi
    (cd "$2" && { [ ! -f "$dir/classes.jar" ] || jar xf "$dir/classes.jar"; }
        for j in "$dir"/libs/*.jar; do [ ! -f "$j" ] || jar xf "$j"; done
        rm -rf META-INF)
}

res=(-S "$base/src/main/res" -A "$base/src/main/assets")
packages=org.briradex.aepslib
for a in "$t"/aars/main/*.aar; do
    unpack "$a" "$t/classes"
    dir="$t/aar/$(basename "$a" .aar)"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
    fi
done
for a in "$t"/aars/test/*.aar; do
    [ -f "$t/aars/main/$(basename "$a")" ] || unpack "$a" "$t/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
    --extra-packages "$packages" \
    -J "$t/generated-sources/r" -F "$t/app.ap_"
