#!/bin/sh
# Does what Maven can't for the AARs that copy-dependencies put in target/aar: unpacks their
# classes into target/classes, and links the app's resources with theirs into target/r (R.java)
# and target/resources.ap_ (what Robolectric loads).
set -e
cd target
rm -rf aar-res r && mkdir -p aar-res r classes
packages= res=
for aar in aar/*.aar; do
  dir=aar-res/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  if [ -d "$dir/res" ]; then
    # aapt v1 does not know <id name=.../>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $dir/res"
  fi
done
aapt package -f -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res --auto-add-overlay -J r -F resources.ap_
# This aapt writes every package's R into one file: give each AAR package its own copy.
for package in $(echo "$packages" | tr : '\n' | sort -u); do
  mkdir -p "r/$package" && sed "s/^package .*;/package $package;/" r/R.java > "r/$package/R.java"
done
