#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go to target/aar-classes
# (the compile copies them into target/classes, so they are on the compile and test class paths), their res/ to aapt. aapt then writes R for
# the app, its library package and each AAR's package, and packages the binary resource apk
# that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p stubs $T/aar $T/aar-classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=()
pkgs=()
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -d "$d/res" ] && python3 build/fix_aar_res.py "$d/res"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes -x 'META-INF/*' 2>/dev/null || true; done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
pkgs+=(com.torletor.hiyo.widget.library)
extra=$(IFS=:; echo "${pkgs[*]}")
FW=/usr/share/android-framework-res/framework-res.apk
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I $FW -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_ --min-sdk-version 21 --target-sdk-version 29
abs=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_merged_assets=$abs/src/main/assets
android_resource_apk=$abs/$T/resources.ap_
android_custom_package=com.torletor.hiyo
P
# build/left-out.txt: one first-commit file a line (relative to src/main/java), then its reason.
sed -e 's/[[:space:]].*//' -e '/^$/d' build/left-out.txt > $T/left-out.excludes
