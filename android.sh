#!/usr/bin/env bash
# Build step run by Maven at generate-sources: fetches the AARs listed in aars.txt, puts their classes in
# target/classes, compiles all resources with aapt into target/resources.ap_ (the APK Robolectric loads),
# and compiles the libraries' R classes. The app's own R.java is committed; public.xml pins its ids.
set -euo pipefail
t=target
mkdir -p $t/aars $t/aar $t/classes
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>aars</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
  while IFS=: read -r g a v; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done < aars.txt
  echo '</dependencies></project>'
} > $t/aars/pom.xml
mvn -B -q -f $t/aars/pom.xml dependency:copy-dependencies -DoutputDirectory=. -Dmdep.prependGroupId=true

res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=".."/> items nor the android:lStar attribute (API 31).
    find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

rm -rf $t/r && mkdir -p $t/r
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -J $t/r \
  --custom-package "${pkgs[0]}" --extra-packages "$(IFS=:; echo "${pkgs[*]:1}")"
javac -nowarn -d $t/classes $(find $t/r -name R.java)
