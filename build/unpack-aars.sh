#!/bin/bash
# Unpacks each aar that maven-dependency-plugin copied to target/aars:
# its classes (and libs/*.jar) into target/classes, its res/ and manifest into target/aar/<name>/ for aapt.
# Resources that Debian's aapt (API 29) can't read are filtered out here.
set -e
target="$1"
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'module-info.class' 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$target/classes" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    # aapt (API 29) knows no android:lStar, no <macro>, and no resource qualifiers newer than v29
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<item name="android:lStar">[^<]*</item>##g' \
      -e 's#android:lStar="[^"]*"##g' \
      -e 's#<attr name="android:lStar"[^>]*/>##g' \
      -e 's#<macro name="[^"]*">[^<]*</macro>##g'
    python3 "$(dirname "$0")/filter-res.py" "$dir/res"
    for d in "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[3-9][0-9]; do [ -d "$d" ] && rm -rf "$d"; done
  fi
  touch "$dir/.done"
done
