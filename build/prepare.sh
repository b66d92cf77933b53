#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml):
#  1. unpacks the AARs that maven-dependency-plugin copied: their classes onto the class path, their res for aapt;
#  2. copies src/main/java and stubs/ to target/src, less the files named in build/exclude.txt;
#  3. runs aapt: R for the app's packages and the AARs', the resource apk and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGES="com.tencent.tim:com.dalnoza:com.dalnoza.kommon:com.dalnoza.push"

# 1. AARs
unpack() { # dir-of-aars classes-dir
  local from=$1 classes=$2 aar name dir
  mkdir -p "$classes" "$T/aar"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$T/aar/$name"
    [ "$from" != "$T/aars" ] && [ -e "$T/aars/$name.aar" ] && continue
    if [ ! -f "$dir/.done" ]; then
      case "$name" in arouter-api-*) # android.support -> AndroidX, as the Gradle plugin's enableJetifier does
        java -cp "$(echo "$T"/jetifier/*.jar | tr ' ' ':')" build/Jetify.java "$aar" "$T/aar/$name-jetified.aar" 2>/dev/null
        aar="$T/aar/$name-jetified.aar";;
      esac
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
      for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$classes"; done
      if [ -d "$dir/res" ]; then # what aapt v1 can't read in served AARs
        find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
          -e '/android:lStar/d' \
          -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/' \
          -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/' \
          -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
          -e 's/"@id\//"@+id\//g'
      fi
      touch "$dir/.done"
    fi
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"

# 2. sources
rm -rf "$T/src"; mkdir -p "$T/src"
cp -r src/main/java/. "$T/src/"
[ -d stubs ] && cp -r stubs/. "$T/src/"
if [ -f build/exclude.txt ]; then
  { grep -vE '^\s*(#|$)' build/exclude.txt || true; } | while read -r p; do rm -rf "$T/src/$p"; done
fi
find "$T/src" -type f ! -name '*.java' ! -name '*.kt' -delete

# 3. resources
R=$T/generated-sources/r; rm -rf "$R"; mkdir -p "$R"
res_args=(-S src/main/res); packages=$APP_PACKAGES
for dir in "$T"/aar/*/; do
  [ -d "$dir/res" ] || continue
  res_args+=(-S "$dir/res")
  p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && packages="$packages:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$R" --extra-packages "$packages" -F "$T/hotwheat.ap_"
# the device Robolectric hosts: the app, and the env-manager app's provider (its stand-in is under stubs/)
mkdir -p "$T/host" "$T/test-classes/com/android/tools"
sed 's#</application>#    <provider android:name="com.dalnoza.appmanager.AppInfoProvider" android:authorities="com.dalnoza.appmanager" android:exported="true" />\n    </application>#' \
  src/main/AndroidManifest.xml > "$T/host/AndroidManifest.xml"
aapt package -f --auto-add-overlay --no-version-vectors -M "$T/host/AndroidManifest.xml" "${res_args[@]}" \
  -I "$FRAMEWORK" -F "$T/host/hotwheat.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$T/host/AndroidManifest.xml
android_resource_apk=$PWD/$T/host/hotwheat.ap_
android_custom_package=com.evberen.hotwheat
PROPS
