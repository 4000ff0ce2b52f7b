// Entscheidet, ob die Binaerzahl n auf Band 0 eine Primzahl ist: Ausgabe 1 (prim) oder 0.
// Band 0: Eingabe, danach Strichliste fuer Quotienten, zum Schluss das Ergebnis.
// Band 1: n unaer, links durch a und rechts durch b begrenzt. Band 2: Teiler d unaer.
// Verfahren: Probedivision mit d = 2, 3, ... solange d*d <= n.
start a0
end halt

// Stufe 1: n unaer auf Band 1 schreiben. Die Binaerzahl wird von hinten
// so lange um 1 vermindert, bis sie 0 ist; fuer jeden Schritt ein Strich.
a0 0 _ _ -> a0 0 _ _ R N N
a0 1 _ _ -> a0 1 _ _ R N N
a0 _ _ _ -> dec _ _ _ L N N
dec 0 _ _ -> dec 1 _ _ L N N
dec 1 _ _ -> a0 0 1 _ R R N
dec _ _ _ -> cl _ b _ R N N

// Stufe 2: Band 0 loeschen (es enthaelt jetzt nur Einsen), Band 1 an den Anfang.
cl 1 b _ -> cl _ b _ R N N
cl _ b _ -> r1 _ b _ N L N
r1 _ 1 _ -> r1 _ 1 _ N L N
r1 _ _ _ -> ck _ a _ N R N

// Stufe 3: n = 0 und n = 1 sind keine Primzahlen.
ck _ b _ -> halt 0 b _ N N N
ck _ 1 _ -> ck2 _ 1 _ N R N
ck2 _ b _ -> halt 0 b _ N N N
ck2 _ 1 _ -> ini _ 1 _ N L N

// Stufe 4: d = 2 auf Band 2 schreiben.
ini _ 1 _ -> ini2 _ 1 1 N N R
ini2 _ 1 _ -> fl _ 1 1 N N N

// Stufe 5: n mod d. Band 1 wird einmal durchlaufen (vorwaerts f, rueckwaerts r),
// der Kopf von Band 2 pendelt dabei ueber d (nach links l, nach rechts h).
// Fuer jedes volle d ausser dem letzten kommt ein Strich auf Band 0.
fl _ 1 1 -> fl _ 1 1 N R L
fl _ 1 _ -> fh 1 1 _ R N R
fh _ 1 1 -> fh _ 1 1 N R R
fh _ 1 _ -> fl 1 1 _ R N L
rl _ 1 1 -> rl _ 1 1 N L L
rl _ 1 _ -> rh 1 1 _ R N R
rh _ 1 1 -> rh _ 1 1 N L R
rh _ 1 _ -> rl 1 1 _ R N L
// n endet genau mit einem vollen d: d teilt n.
fl _ b _ -> dv _ b _ L N N
fh _ b _ -> dv _ b _ L N N
rl _ a _ -> dv _ a _ L N N
rh _ a _ -> dv _ a _ L N N
// n endet mitten in d: d teilt n nicht.
fl _ b 1 -> ct _ b 1 N N N
fh _ b 1 -> ct _ b 1 N N N
rl _ a 1 -> ct _ a 1 N N N
rh _ a 1 -> ct _ a 1 N N N

// Stufe 6: d teilt n. Ohne Strich ist d = n, also n prim; sonst nicht prim.
dv _ a _ -> halt 1 a _ N N N
dv _ b _ -> halt 1 b _ N N N
dv 1 a _ -> dz _ a _ L N N
dv 1 b _ -> dz _ b _ L N N
dz 1 a _ -> dz _ a _ L N N
dz 1 b _ -> dz _ b _ L N N
dz _ a _ -> halt 0 a _ N N N
dz _ b _ -> halt 0 b _ N N N

// Stufe 7: d teilt n nicht. Quotient q (Striche) mit d vergleichen, Striche dabei loeschen.
// Ist q < d, dann ist d*d > n und kein Teiler uebrig: n ist prim.
ct _ a 1 -> ct _ a 1 N N L
ct _ b 1 -> ct _ b 1 N N L
ct _ a _ -> cmp _ a _ L N R
ct _ b _ -> cmp _ b _ L N R
cmp 1 a 1 -> cmp _ a 1 L N R
cmp 1 b 1 -> cmp _ b 1 L N R
cmp _ a 1 -> halt 1 a 1 N N N
cmp _ b 1 -> halt 1 b 1 N N N
cmp 1 a _ -> clr _ a _ L N N
cmp 1 b _ -> clr _ b _ L N N
clr 1 a _ -> clr _ a _ L N N
clr 1 b _ -> clr _ b _ L N N

// Stufe 8: q >= d. d um 1 erhoehen und Band 1 in die andere Richtung durchlaufen.
cmp _ a _ -> go _ a 1 N N N
cmp _ b _ -> go _ b 1 N N N
clr _ a _ -> go _ a 1 N N N
clr _ b _ -> go _ b 1 N N N
go _ a 1 -> fl _ a 1 N R N
go _ b 1 -> rl _ b 1 N L N
