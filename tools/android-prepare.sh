#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied to target/aars and
# target/test-aars, puts their classes on the class path (target/classes, target/test-classes), then links
# the app's resources with every AAR's resources through aapt v1 into R.java sources and the resource
# bundle target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# classes of files that left the build must not linger: start from the AARs' classes alone each time
rm -rf $T/classes $T/test-classes
mkdir -p $T/classes $T/test-classes $T/aar-unpacked $T/generated-sources/r

unpack() { # aar, folder for its classes
  local aar=$1 out=$2 dir=$T/aar-unpacked/$(basename "$1" .aar)
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" || [ $? -eq 11 ]
    # aapt v1 can't read two newer forms in some AAR values files
    [ -d "$dir/res" ] && find "$dir/res" -path '*values*' -name '*.xml' | xargs -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr [^>]*name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#(<attr [^>]*)format="[^"]*"\s+(name="android:[^"]*")#\1\2#g' || true
    # nor forward references to ids that no file declares with @+id
    [ -d "$dir/res" ] && find "$dir/res" -path '*layout*' -name '*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g' || true
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" || [ $? -eq 11 ]; }
  done
  return 0
}

res_args=() packages=()
for aar in $T/aars/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar-unpacked/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" $T/test-classes
done

# the project's own packages that read their own R
packages+=(com.belvirex.basic com.belvirex.biz com.belvirex.biz_am com.belvirex.biz_dm com.belvirex.biz_vas
  com.belvirex.lib_common_ui com.belvirex.androidmysdk)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -J $T/generated-sources/r \
  --custom-package com.belvirex.qiaoanzhilian --extra-packages "$extra" -F $T/resources.ap_
# ButterKnife's copy of R for the biz_am module
sed 's/public final class R /public final class R2 /' $T/generated-sources/r/com/belvirex/biz_am/R.java \
  > $T/generated-sources/r/com/belvirex/biz_am/R2.java
