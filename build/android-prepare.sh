#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources. Plain Maven puts no AAR on a class path and
# its dependency plugin cannot unpack the .aar extension, so this script
#   1. unpacks each AAR that maven-dependency-plugin copied to target/aars/archives,
#   2. merges their classes.jar (and libs/*.jar) into target/classes, which is on every class path
#      (kotlinc writes to target/kotlin-classes: it misses nested classes inside its own -d directory),
#   3. runs aapt2 on src/main/res + every AAR's res/ against Debian's framework-res.apk (API 29),
#      writing R.java for the app package (target/generated-sources/r), the resource APK
#      target/resources.ap_ that Robolectric loads, and one R.java per AAR package (build/r-class.awk).
# usage: android-prepare.sh <project basedir> <build dir> <app package>
set -euo pipefail
base=$1; out=$2; pkg=$3
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$out/aars/unpacked" "$out/classes"
for a in "$out/aars/archives"/*.aar; do
  [ -e "$a" ] || continue
  d="$out/aars/unpacked/$(basename "$a" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue            # already unpacked
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$a" -d "$d" -x 'jni/*' 'proguard.txt' 'lint.jar' 'annotations.zip' 'public.txt'
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
  done
  touch "$d"
done

gen=$out/generated-sources/r
apk=$out/resources.ap_
if [ -f "$apk" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$out/aars/unpacked" -newer "$apk" -print -quit)" ]; then
  exit 0                                                   # resources unchanged since the last link
fi
# aapt2 compile: each AAR's res/ once (cached as a .zip of .flat files), the app's res/ every time
mkdir -p "$out/aars/compiled"
overlays=()
for d in "$out"/aars/unpacked/*/; do
  n=$(basename "$d")
  if [ -d "${d}res" ]; then
    z="$out/aars/compiled/$n.zip"
    [ -f "$z" ] && [ "$z" -nt "$d" ] || aapt2 compile --dir "${d}res" -o "$z"
    overlays+=(-R "$z")
  fi
done
rm -f "$out/aars/compiled/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$out/aars/compiled/app.zip"
rm -rf "$gen"; mkdir -p "$gen"
aapt2 link -o "$apk" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
      --java "$gen" --output-text-symbols "$out/R.txt" \
      --auto-add-overlay "${overlays[@]}" -R "$out/aars/compiled/app.zip"   # last -R wins: the app's own
# one small R per AAR package, holding only the symbols of that package's R.txt files, with the app's values
declare -A rtxt=()
for d in "$out"/aars/unpacked/*/; do
  [ -s "${d}R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && rtxt[$p]+="${d}R.txt "
done
for p in "${!rtxt[@]}"; do
  mkdir -p "$gen/${p//.//}"
  # shellcheck disable=SC2086  # the list is space-separated paths under target/
  awk -v pkg="$p" -f "$base/build/r-class.awk" "$out/R.txt" ${rtxt[$p]} > "$gen/${p//.//}/R.java"
done
