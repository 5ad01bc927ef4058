#!/bin/bash
# Compiles some of the sources (a part's files, or a few) against the last full build's classes in
# target/classes, with the build's Kotlin compiler, plugins and flags; javac follows for the Java files.
# For work on one part while the full build is elsewhere.
# Usage: build/compile-part.sh OUTDIR FILE_OR_DIR...   (from the project root; HEAP=3g by default)
# At most SLOTS (3) of these compile at once on one machine; the others wait their turn.
set -e
if [ -z "$PART_SLOT" ]; then
  while true; do
    for i in $(seq 1 "${SLOTS:-3}"); do
      PART_SLOT=$i flock -n -E 75 "/tmp/compile-part.$i.lock" "$0" "$@" && exit 0 || rc=$?
      [ "$rc" = 75 ] || exit "$rc"
    done
    sleep 3
  done
fi
out="$1"; shift
base="$(pwd)"
kv=$(sed -n 's#.*<kotlin.version>\(.*\)</kotlin.version>.*#\1#p' pom.xml)
cache="$base/target/part"
mkdir -p "$cache" "$out"
if [ ! -f "$cache/classpath.txt" ] || [ pom.xml -nt "$cache/classpath.txt" ]; then
  mvn -B -q -o dependency:build-classpath -Dmdep.outputFile="$cache/classpath.txt" -Dmdep.includeScope=compile
  cat > "$cache/pom.xml" <<POM
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>$kv</version></dependency>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-scripting-compiler-embeddable</artifactId><version>$kv</version></dependency>
</dependencies></project>
POM
  mvn -B -q -o -f "$cache/pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.7.1:build-classpath -Dmdep.outputFile="$cache/kotlinc.txt"
fi
cp="$base/target/classes:$(tr ':' '\n' < "$cache/classpath.txt" | grep -v '\.aar$' | paste -sd:)"
plugin() { tr ':' '\n' < "$cache/classpath.txt" | grep "/$1-$kv.jar" | head -1; }
ser=$(find ~/.m2/repository/org/jetbrains/kotlin/kotlin-serialization-compiler-plugin-embeddable/$kv -name '*.jar' | head -1)
optins=$(sed -n 's#.*<arg>\(-opt-in=[^<]*\)</arg>.*#\1#p' pom.xml)
files=$(for f in "$@"; do if [ -d "$f" ]; then find "$f" -name '*.kt' -o -name '*.java'; else echo "$f"; fi; done)
kt=$(echo "$files" | grep '\.kt$' || true)
if [ -n "$kt" ]; then
  java -Xmx${HEAP:-3g} -Xss8m -cp "$(cat "$cache/kotlinc.txt")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -module-name mytmobile \
    -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xsuppress-version-warnings \
    -Xnullability-annotations=@android.annotation:ignore -Xnullability-annotations=@androidx.annotation:warn -Xfriend-paths="$base/target/classes" \
    -Xplugin="$(plugin kotlin-compose-compiler-plugin-embeddable)" -Xplugin="$(plugin kotlin-parcelize-compiler)" -Xplugin="$ser" \
    $optins -cp "$cp" -d "$out" $files
fi
java_files=$(echo "$files" | grep '\.java$' || true)
if [ -n "$java_files" ]; then
  javac -nowarn -Xmaxerrs 100000 --release 17 -proc:none -cp "$out:$cp" -d "$out" $java_files
fi
