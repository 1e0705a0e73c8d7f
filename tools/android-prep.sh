#!/usr/bin/env bash
# Called by Maven (antrun, phase generate-sources):  android-prep.sh <basedir> <build-dir>
#  1. unpacks every AAR that maven-dependency-plugin copied to <build>/aars/{main,test}
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by extracting it into
#     <build>/classes (main AARs) or <build>/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  3. runs aapt2: app res + every AAR's res -> <build>/resources.apk (binary, for Robolectric)
#     and R.java for the app package and for every AAR package -> <build>/generated-sources/r
set -euo pipefail
BASE=$1
OUT=$2
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=${APP_PACKAGE:-com.dalrovel.android}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
GEN=$OUT/generated-sources/r

command -v "$AAPT2" >/dev/null || { echo "android-prep: $AAPT2 not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

unpack() { # $1 = aars/<scope> dir, $2 = class output dir
  local src=$1 classes=$2 aar name dir
  mkdir -p "$classes"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$src/x/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      touch "$dir/.done"
    fi
    # classes onto the class path
    # META-INF is kept: kotlinc needs the libraries' META-INF/*.kotlin_module files
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qo "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]
      fi
    done
  done
}
# Fresh class dirs every build: no stale classes of files that compile-exclude.txt now leaves
# out (kotlinc would otherwise resolve against them). process-resources runs after this phase.
rm -rf "$OUT/classes" "$OUT/test-classes"
unpack "$OUT/aars/main" "$OUT/classes"
unpack "$OUT/aars/test" "$OUT/test-classes"

# ---- resources ----
FLAT=$OUT/aapt2-flat
rm -rf "$FLAT" "$GEN"; mkdir -p "$FLAT" "$GEN"
overlays=()
packages=()
# overlays: a later -R overrides an earlier one (libraries in name order), the app's res come last
for dir in "$OUT"/aars/main/x/*/; do
  dir=${dir%/}
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    "$AAPT2" compile --dir "$dir/res" -o "$FLAT/$name.zip"
    overlays+=(-R "$FLAT/$name.zip")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
  fi
done
"$AAPT2" compile --dir "$APP_RES" -o "$FLAT/app.zip"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")
"$AAPT2" link -o "$OUT/resources.apk" \
  -I "$FRAMEWORK_RES" \
  --manifest "$MANIFEST" \
  "${overlays[@]}" -R "$FLAT/app.zip" --auto-add-overlay \
  --java "$GEN" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  "${assets[@]}" --no-version-vectors
echo "android-prep: resources.apk + R for $APP_PACKAGE and $(echo "$extra" | tr ':' '\n' | wc -l) library packages"
