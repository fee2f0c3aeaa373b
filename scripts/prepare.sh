#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. lays the sources to build into target/app-src: src/main/java less the files in not-yet-built.txt;
#  2. unpacks each AAR of target/aar (classes into target/classes, androidx.test's into target/test-classes);
#  3. compiles src/main/res with the AARs' res folders through Debian's aapt: R for the app and every library
#     package into target/generated-sources/r, the resource table into target/resources.ap_;
#  4. tells Robolectric where those are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/app-src" "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/app-src" "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

cp -r src/main/java/. "$T/app-src/"
if [ -f not-yet-built.txt ]; then
  { grep -v '^\s*\(#\|$\)' not-yet-built.txt || true; } | while IFS= read -r f; do rm -f "$T/app-src/$f"; done
fi

RES=()
PKGS=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  dest="$T/classes"
  case "$name" in monitor-*|espresso-idling-resource-*) dest="$T/test-classes" ;; esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Glide comes as a plain jar without its R; its one id (res/values/ids.xml) gets its R here.
PKGS+=("com.bumptech.glide")
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.model.x.launcher
PROPS
