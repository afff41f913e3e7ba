#!/usr/bin/env bash
# Unpacks the support library's AARs, puts their classes on the class paths and makes R and the
# resource package for chart.analytics.data and every library package with Debian's aapt.
# Called by Maven (generate-sources) with the build directory as its argument.
set -euo pipefail
target=$1
res=(-S src/main/res)
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-aar-classes
    mkdir -p "$classes"
    while IFS= read -r aar; do
        rel=${aar#"$target/aars/$scope/"}
        dir=$target/aar-unpacked/$scope/${rel//\//_}
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    done < <(find "$target/aars/$scope" -name '*.aar' | sort)
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/app.ap_"
