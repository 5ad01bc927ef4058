#!/bin/bash
# Builds the resource table and R classes with Debian's aapt, for the app and every library package,
# and tells Robolectric where the resources are.
set -e
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/generated-sources/r"
full="$target/r-full"
mkdir -p "$target/test-classes/com/android/tools"
resdirs=(-S "$base/src/main/res")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
pkgs=""
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"//')
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
[ -f "$base/build/r-packages.txt" ] && pkgs="$pkgs:$(grep -v '^#' "$base/build/r-packages.txt" | paste -sd:)"
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep -v '^$' | grep -vx 'com.valsaro.pr.mytmobile' | sort -u | paste -sd:)
# aapt again only when a resource, the manifest or the package list has changed
stamp="$target/resources.ap_"
if [ ! -f "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/src/main/assets" "$base/build/r-packages.txt" "$target/aar" -newer "$stamp" -print -quit)" ]; then
  rm -rf "$full"; mkdir -p "$full"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${resdirs[@]}" "${assets[@]}" -I "$framework" \
    -J "$full" -F "$target/resources.ap_" --extra-packages "$pkgs"
fi
rm -rf "$out"; mkdir -p "$(dirname "$out")"; cp -r "$full" "$out"
# the given src/main/java/com/valsaro/pr/mytmobile/Manifest.java names the app's permissions: built once
rm -f "$out/com/valsaro/pr/mytmobile/Manifest.java"
python3 "$base/build/trim-r.py" "$out" "$target/aar" "$base/src/main/java" "$base/stubs"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.valsaro.pr.mytmobile
PROPS
