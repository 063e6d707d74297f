#!/bin/sh
# Unpacks the support-library AARs into the class output and makes R with aapt.
# Arguments: project dir, build dir, framework-res.apk
set -e
base="$1"; out="$2"; framework="$3"
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=""; packages=""
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes"; fi
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        res_args="$res_args -S $dir/res"
        packages="$packages${packages:+:}$pkg"
    fi
done
# Test-only AARs (androidx.test from Robolectric) go to the test class output alone.
for aar in "$out"/aars-test/*.aar; do
    name=$(basename "$aar" .aar)
    if [ ! -f "$out/aars/$name.aar" ] && [ ! -f "$out/aar/$name/.unpacked" ]; then
        rm -rf "$out/aar/$name" && mkdir -p "$out/aar/$name" && unzip -q -o "$aar" -d "$out/aar/$name"
        unzip -q -o "$out/aar/$name/classes.jar" -d "$out/test-classes"
        touch "$out/aar/$name/.unpacked"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res_args \
    ${packages:+--extra-packages $packages} \
    -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$out/resources.ap_
android_custom_package=com.dormevo.inventory
android_merged_manifest=$base/src/main/AndroidManifest.xml
P
