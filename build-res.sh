#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (see pom.xml), puts their classes beside the
# app's and the tests' classes, and makes R for the app and every library with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
packages=com.chunyu.xiongou
res=(-S src/main/res)
for kind in main test; do
  classes=target/classes
  if [ $kind = test ]; then classes=target/test-classes; fi
  mkdir -p $classes
  for aar in target/aar/$kind/*/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $classes -x 'META-INF/*'; fi
    done
    if [ $kind = main ]; then
      packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      if [ -d "$dir/res" ]; then
        # aapt v1 reads no short <id name="x"/>.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
      fi
    fi
  done
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages $packages "${res[@]}"
