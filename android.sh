#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of each AAR in target/aars.txt into
# target/classes, links the app's and the AARs' resources with Debian's aapt (R into target/r,
# the resource apk into target/app.ap_) and tells Robolectric where they are.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar" "$t/r" && mkdir -p "$t/aar" "$t/r" "$t/classes/com/android/tools"
res=() pkgs=()
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"; done
  [ -d "$d/res" ] || continue
  # aapt 1 links against API 29: drop newer folders and rewrite what it can't read
  rm -rf "$d"/res/*-v3[0-9]*
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"( )?/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -nE 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" -F "$t/app.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ru.karasevm.privatednstoggle\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/app.ap_" > "$t/classes/com/android/tools/test_config.properties"
