#!/usr/bin/env bash
# Builds R.java and the app's resources at R's ids, then checks that every field of R names one.
set -eu
cd "$(dirname "$0")"
R=src/main/java/com/sellerex/books23880/R.java
rm -rf build
mkdir -p build/res/values
javac -d build "$R"
awk '/static final class/{t=$5} /static int/{sub(";", "", $6); print t, $4, $6}' "$R" > build/fields
awk 'BEGIN{print "<resources>"} {printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3} END{print "</resources>"}' build/fields > build/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S build/res --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F build/app.apk
aapt dump resources build/app.apk > build/dump
pass=0 fail=0
while read -r t n i; do
  if grep -qF "$i com.sellerex.books23880:$t/$n:" build/dump; then
    pass=$((pass + 1))
  else
    echo "missing: $t/$n at $i"
    fail=$((fail + 1))
  fi
done < build/fields
echo "$pass passed, $fail failed"
[ "$fail" -eq 0 ]
