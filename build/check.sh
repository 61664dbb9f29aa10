#!/usr/bin/env bash
# Compiles the given source files (and what they use, through the source path) into a
# throw-away folder and prints javac's errors: for checking a change without touching target/.
# Usage: bash build/check.sh path/To/File.java ...   (run `mvn -q compile` once before)
set -u
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >/dev/null
out=$(mktemp -d)
javac -d "$out" -cp "target/aar-classes:$(cat target/cp.txt)" \
  -sourcepath src/main/java:stubs:target/generated-sources/r -proc:none -nowarn -encoding UTF-8 \
  -Xmaxerrs 500 "$@"
rc=$?
rm -rf "$out"
exit $rc
