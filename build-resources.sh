#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) after dependency:copy-dependencies has put the AARs in
# target/aar/<scope>/. Maven puts no AAR on a class path, so this unpacks each AAR's classes into
# target/classes (Robolectric's test-scope AARs into target/test-classes), then compiles the app's and
# the libraries' resources with Debian's aapt (v1) into the R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res_args=(-S src/main/res)
packages=()
for scope in compile test; do
  dest="$T/classes"
  [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/aar-unpacked/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
    done
    if [ "$scope" = compile ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
      # aapt v1 cannot read three aapt2-only forms: rewrite them in the unpacked copy
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
      pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      # androidx.cardview's R is the first commit's own src/main/java/androidx/cardview/R.java
      [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
    fi
  done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
