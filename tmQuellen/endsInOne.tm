// Akzeptiert Binaerzahlen, die auf 1 enden (Ausgabe 1), sonst Ausgabe 0.
start q0
end qe
// nach rechts bis hinter das letzte Zeichen
q0 0 -> q0 0 R
q0 1 -> q0 1 R
q0 _ -> q1 _ L
// letztes Zeichen merken und loeschen
q1 1 -> qj _ L
q1 0 -> qn _ L
// nach links alles loeschen, dann das Ergebnis schreiben
qj 0 -> qj _ L
qj 1 -> qj _ L
qj _ -> qe 1 N
qn 0 -> qn _ L
qn 1 -> qn _ L
qn _ -> qe 0 N
