#!/bin/bash
# Links app + AAR resources with Debian's aapt (v1) into the apk Robolectric loads, and writes the R
# classes of the library packages. Called by the pom (generate-sources) after the AARs were copied to
# BUILDDIR/aars.   usage: android-res.sh BASEDIR BUILDDIR [FULL_R_PACKAGES, colon-separated]
set -euo pipefail
B=$1 T=$2 FULL=${3:-}
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/android-res G=$T/generated-sources/r
rm -rf "$W" "$G"; mkdir -p "$W/aar" "$G"

# Rewrites what aapt v1 / framework-res 29 cannot take, in a copied res dir.
fixup() {
  # resources for API 30+ (-v30.. qualifiers) may use attrs framework 29 lacks: drop them
  find "$1" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  # aapt2-only syntax: <id name=".."/>; format= on android: attrs; fraction <dimen>s; <macro>s
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0r perl -pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g; s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g; s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    s{<dimen name="(\w+)">([-0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  if grep -rqs '<macro ' "$1"/values*; then
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$1"/values* | sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|\1 \2|' > "$1.macros"
    grep -rlZ '@macro/' "$1" | xargs -0r perl -pi -e 'BEGIN { open M, "<", "'"$1.macros"'";
      while (<M>) { chomp; ($k, $v) = split / /, $_, 2; $m{$k} = $v } } 1 while s{\@macro/(\w+)}{$m{$1}}e;'
    find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 perl -ni -e 'print unless /^\s*<macro name=/'
  fi
  # aapt v1 rejects @id/x that no earlier @+id/x created: declare every id used
  mkdir -p "$1/values"; { echo '<resources>'; { grep -rhoE '@\+?id/\w+' --include='*.xml' "$1" || true; } |
    cut -d/ -f2 | sort -u | sed 's|.*|  <item type="id" name="&"/>|'; echo '</resources>'; } > "$1/values/aapt1_ids.xml"
}

# 1. App res (a copy). aapt v1 knows no res/navigation/: graphs become xml/navigation__X plus an
#    <item type="navigation" name="X">@xml/navigation__X</item> alias, so R.navigation.X and @navigation/X stay.
cp -r "$B/src/main/res" "$W/app"
if [ -d "$W/app/navigation" ]; then
  mkdir -p "$W/app/xml" "$W/app/values"; echo '<resources>' > "$W/app/values/navigation_aliases.xml"
  for f in "$W/app/navigation"/*.xml; do n=$(basename "$f" .xml); mv "$f" "$W/app/xml/navigation__$n.xml"
    echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation__$n</item>" >> "$W/app/values/navigation_aliases.xml"; done
  echo '</resources>' >> "$W/app/values/navigation_aliases.xml"; rmdir "$W/app/navigation"
fi
fixup "$W/app"

# 2. public.xml from every given R.java under src/main/java: pins the app's ids, library resources get
#    the free ones. Not anim and attr: aapt v1 aborts ("First type is not attr!") unless type 0x01 is
#    attr, while the given R has anim = 0x7f01, attr = 0x7f04 (aapt2's order); those two cannot match.
#    Style names in R have '_' for '.', mapped back through the <style name=".."> found in res/.
{ grep -rhoE '<style name="[^"]+"' "$W/app" || true; } | cut -d'"' -f2 | awk '{k = $0; gsub(/[.:-]/, "_", k); print k, $0}' > "$W/styles"
find "$B/src/main/java" -name R.java -print0 | xargs -0r awk '
  /static final class [a-z]+/ { match($0, /class [a-z]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
  t != "styleable" && t != "anim" && t != "attr" && /public static int [A-Za-z0-9_]+ = (0x[0-9a-fA-F]+|[0-9]+);/ {
    v = $6; sub(/;/, "", v); if (v !~ /^0x/) v = sprintf("0x%08x", v); print t, $4, v }' | sort -u > "$W/given-ids"

# 3. AAR res, app first: with aapt v1 the first -S wins over later ones.
SARGS=(-S "$W/app")
for aar in "$T"/aars/*.aar; do
  d=$W/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -x '*.jar' -d "$d"
  [ -d "$d/res" ] || continue
  fixup "$d/res"; SARGS+=(-S "$d/res")
done

# 4. androidx.core declares <attr name="android:lStar"/> (API 31): a tiny extra "android" package holds
#    that attr under its real id, so ColorStateListItem keeps it and Robolectric's SDK 35 resolves it.
mkdir -p "$W/lstar/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/lstar/AndroidManifest.xml"
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > "$W/lstar/res/values/attrs.xml"
aapt package -f -x -M "$W/lstar/AndroidManifest.xml" -S "$W/lstar/res" -F "$W/lstar.apk"

mkdir -p "$W/pre"
# 4b. Pin only what res/ defines: a first link without public.xml lists the defined resources; a given id
#     whose resource is not there yet is left out of public.xml and named in missing-resources.txt.
aapt package -f --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -I "$W/lstar.apk" -I "$FW" "${SARGS[@]}" --output-text-symbols "$W/pre" -J "$W/pre" 2> >(grep -v '^ResourceType W' >&2) ||
  { mkdir -p "$W/pre"; : > "$W/pre/R.txt"; }
awk 'FILENAME == ARGV[1] { have[$2 " " $3]; next } $1 == "id" || ($1 " " $2) in have { print; next }
     { print $1 "/" $2 > "/dev/stderr" }' "$W/pre/R.txt" "$W/given-ids" 2> "$W/missing-resources.txt" |
  awk 'FILENAME == ARGV[1] { real[$1] = $2; next }
       FNR == 1 { print "<resources>" }
       { n = ($1 == "style" && ($2 in real)) ? real[$2] : $2
         printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, n, $3
         if ($1 == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n }
       END { if (FNR) print "</resources>" }' "$W/styles" - > "$W/app/values/public.xml"
[ -s "$W/app/values/public.xml" ] || rm "$W/app/values/public.xml"
[ -s "$W/missing-resources.txt" ] && echo "android-res: $(wc -l < "$W/missing-resources.txt") given resources not in res/ yet (target/android-res/missing-resources.txt)" >&2

# 5. Link. Without -m the -J R.java (of ru.vk.vkdoc, which is given) stays in the scratch dir, not a
#    source root: no second ru.vk.vkdoc.R. R.txt has every final id.
aapt package -f --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -I "$W/lstar.apk" -I "$FW" "${SARGS[@]}" -F "$T/resources.ap_" -J "$W" --output-text-symbols "$W" \
  2> >(grep -v '^ResourceType W' >&2)

# 6. R class per library package, with the symbols of its R.txt (FULL_R_PACKAGES: every symbol)
#    and the final values from the linked R.txt.
genr() { # outdir, package, field modifiers, symbol files ("kind type name ...")...
  local o=$1 p=$2 m=$3; shift 3; mkdir -p "$o/${p//.//}"
  awk -v pkg="$p" -v mod="$m" 'NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    !(($2 " " $3) in seen) { seen[$2 " " $3]; n[$2]++; f[$2, n[$2]] = $1 " " $3 }
    END { print "package " pkg ";\npublic final class R {"
      for (t in n) { print "  public static final class " t " {"
        for (i = 1; i <= n[t]; i++) { split(f[t, i], a, " "); k = t " " a[2]
          v = (k in val) ? val[k] : (a[1] == "int[]" ? "{ }" : "0")
          print "    public static " mod a[1] " " a[2] " = " (a[1] == "int[]" ? "new int[] " : "") v ";" }
        print "  }" }
      print "}" }' "$W/R.txt" "$@" > "$o/${p//.//}/R.java"
}
for d in "$W"/aar/*; do
  if [ -s "$d/R.txt" ]; then genr "$G" "$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)" "final " "$d/R.txt"; fi
done
for p in ${FULL//:/ }; do genr "$G" "$p" "final " "$W/R.txt"; done

# 7. The given anim/attr ids (see 2.) are not the linked ones. The given R fields are not final, so code
#    reads them at run time: the pom compiles these R$anim/R$attr/R$styleable with the linked values and
#    puts them over the given ones in target/classes (process-classes). R.java itself stays as it is.
find "$B/src/main/java" -name R.java | while read -r r; do
  awk '/static final class [a-z]+/ { match($0, /class [a-z]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
    (t == "anim" || t == "attr" || t == "styleable") && /public static int(\[\])? [A-Za-z0-9_]+ =/ { print $3, t, $4 }' "$r" > "$W/given"
  if [ -s "$W/given" ]; then genr "$W/rpatch" "$(sed -n 's/^package \([a-zA-Z0-9_.]*\);.*/\1/p' "$r")" "" "$W/given"; fi
done
