#!/usr/bin/env bash
# Links the app's resources with the AARs' (aapt2), generates R for the app, com.tb.framelibrary
# and every AAR package that has resources, and tells Robolectric where the result is.
# Called by the build (pom.xml, generate-sources) as: build-res.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$1
framework=$2
flat=$target/res-flat
gen=$target/generated-sources/r
rm -rf "$flat" "$gen"
mkdir -p "$flat" "$gen" "$target/test-classes/com/android/tools"

# each AAR unpacked; its classes join the main output (androidx.test's monitor: the test output)
rm -rf "$target/aars"
for file in "$target"/aar-files/*.aar; do
  name=$(basename "$file" .aar)
  mkdir -p "$target/aars/$name"
  (cd "$target/aars/$name" && jar xf "$file")
  out=$target/classes
  case $name in androidx.test.*) out=$target/test-classes ;; esac
  mkdir -p "$out"
  for jar in "$target/aars/$name"/classes.jar "$target/aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$out" && jar xf "$jar" && rm -rf META-INF)
  done
done

inputs=()
packages=com.tb.framelibrary
for aar in "$target"/aars/*/; do
  name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$flat/$name.zip"
    inputs+=(-R "$flat/$name.zip")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
inputs+=(-R "$flat/app.zip")

aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  "${inputs[@]}" --auto-add-overlay -A "$base/src/main/assets" \
  --java "$gen" --extra-packages "$packages" --stable-ids "$base/src/main/stable-ids.txt" \
  -o "$target/resources.ap_"
# the app's Manifest class stands in src/main/java already
rm -f "$gen/com/st/guotan/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.st.guotan
EOF
