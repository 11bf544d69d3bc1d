#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and compiles the app's
# and the libraries' resources with Debian's aapt into R classes and the resources apk Robolectric loads.
set -euo pipefail
target=$1 app_package=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aars" "$target/merged-assets" "$target/generated-sources/r"
mkdir -p "$target/tmp" "$target/aars" "$target/merged-assets" "$target/generated-sources/r" "$target/classes" "$target/test-aar-classes"

unpack() { # aar, folder for its classes
  local dir=$target/aars/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*.kotlin_module'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
  true
}
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aar/*.aar; do unpack "$aar" "$target/test-aar-classes"; done

# aapt v1 refuses a format on an android: attribute inside a styleable (constraintlayout 2.x).
find "$target/aars" -path '*/res/values*/*.xml' -exec \
  sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +

resources=() packages=()
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && resources+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$root/src/main/res" "${resources[@]}" -A "$target/merged-assets" \
  -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "$extra"
javac -nowarn -encoding UTF-8 --release 8 -d "$target/classes" $(find "$target/generated-sources/r" -name R.java)
