/*
 * Maps a remaining score to the zone code to throw at next when finishing. Keys run without gaps
 * from 2 to 158, plus 160, 161, 164, 167 and 170; get returns null for every other value.
 * Subtracting the zone's value and looking the remainder up again walks down to a double or DB.
 * For example, 170 gives T20 and leaves 110, which gives T20 and leaves 50, which gives DB.
 */
package fr.dalterio.model;

import java.util.HashMap;
import java.util.Map;

public class FinishTable {
	
	/**
	 * Keyed by boxed Integer; the shown code writes it only in the constructor.
	 */
	Map<Integer, String> monHashtable = new HashMap<Integer,String>();

	public FinishTable() {
        // Ajout dans la HashMap du complément pour 170 à 2 points
        monHashtable.put(2 , "D1");
		// Odd totals up to 39 get a single that leaves an even remainder with its own double: 3
		// takes S1 and leaves 2 (D1), and 27 takes S11 and leaves 16 (D8).
		monHashtable.put(3 , "S1");
		monHashtable.put(4 , "D2");
		monHashtable.put(5 , "S1");
		monHashtable.put(6 , "D3");
		monHashtable.put(7 , "S3");
		monHashtable.put(8 , "D4");
		monHashtable.put(9 , "S1");
		monHashtable.put(10 , "D5");
		monHashtable.put(11 , "S3");
		monHashtable.put(12 , "D6");
		monHashtable.put(13 , "S5");
	    monHashtable.put(14 , "D7");
	    monHashtable.put(15 , "S7");
	    monHashtable.put(16 , "D8");
	    monHashtable.put(17 , "S1");
	    monHashtable.put(18 , "D9");
	    monHashtable.put(19 , "S3");
	    monHashtable.put(20 , "D10");
	    monHashtable.put(21 , "S5");
	    monHashtable.put(22 , "D11");
	    monHashtable.put(23 , "S7");
	    monHashtable.put(24 , "D12");
	    monHashtable.put(25 , "S9");
	    monHashtable.put(26 , "D13");
	    monHashtable.put(27 , "S11");
	    monHashtable.put(28 , "D14");
	    monHashtable.put(29 , "S13");
	    monHashtable.put(30 , "D15");
	    monHashtable.put(31 , "S15");
	    monHashtable.put(32 , "D16");
	    monHashtable.put(33 , "S1");
	    monHashtable.put(34 , "D17");
	    monHashtable.put(35 , "S3");
	    monHashtable.put(36 , "D18");
	    monHashtable.put(37 , "S5");
	    monHashtable.put(38 , "D19");
	    monHashtable.put(39 , "S7");
	    monHashtable.put(40 , "D20");
	    // From 41 to 60, the single of the score minus 40 leaves 40 for D20; 41 takes S1 and 60
	    // takes S20.
	    monHashtable.put(41 , "S1");
	    monHashtable.put(42 , "S2");
	    monHashtable.put(43 , "S3");
	    monHashtable.put(44 , "S4");
	    monHashtable.put(45 , "S5");
	    monHashtable.put(46 , "S6");
	    monHashtable.put(47 , "S7");
	    monHashtable.put(48 , "S8");
	    monHashtable.put(49 , "S9");
	    // 50 is the exception in this range and is taken directly as DB.
	    monHashtable.put(50 , "DB");
	    monHashtable.put(51 , "S11");
	    monHashtable.put(52 , "S12");
	    monHashtable.put(53 , "S13");
	    monHashtable.put(54 , "S14");
	    monHashtable.put(55 , "S15");
	    monHashtable.put(56 , "S16");
	    monHashtable.put(57 , "S17");
	    monHashtable.put(58 , "S18");
	    monHashtable.put(59 , "S19");
		monHashtable.put(60 , "S20");
		// 61 and 65 start with SB (25), leaving 36 (D18) and 40 (D20).
		monHashtable.put(61 , "SB");
		// From 62 upward the entries are trebles; for instance, 62 takes T10 (30) and leaves 32,
		// which is D16.
		monHashtable.put(62 , "T10");
		monHashtable.put(63 , "T13");
		monHashtable.put(64 , "T16");
		monHashtable.put(65 , "SB");
		monHashtable.put(66 , "T10");
		monHashtable.put(67 , "T17");
		monHashtable.put(68 , "T20");
		monHashtable.put(69 , "T15");
		monHashtable.put(70 , "T10");
		monHashtable.put(71 , "T17");
		monHashtable.put(72 , "T12");
		monHashtable.put(73 , "T19");
		monHashtable.put(74 , "T14");
		monHashtable.put(75 , "T17");
		monHashtable.put(76 , "T20");
		monHashtable.put(77 , "T19");
		monHashtable.put(78 , "T18");
		monHashtable.put(79 , "T17");
		monHashtable.put(80 , "T20");
		monHashtable.put(81 , "T19");
		monHashtable.put(82 , "T14");
		monHashtable.put(83 , "T17");
		monHashtable.put(84 , "T20");
		monHashtable.put(85 , "T15");
		monHashtable.put(86 , "T18");
		monHashtable.put(87 , "T17");
		monHashtable.put(88 , "T20");
		monHashtable.put(89 , "T19");
		monHashtable.put(90 , "T18");
		monHashtable.put(91 , "T17");
		monHashtable.put(92 , "T20");
		monHashtable.put(93 , "T19");
		monHashtable.put(94 , "T18");
		// 95 starts with DB and leaves 45, which maps to S5 and then to 40, which is D20.
		monHashtable.put(95 , "DB");
		monHashtable.put(96 , "T20");
		monHashtable.put(97 , "T19");
		monHashtable.put(98 , "T20");
		monHashtable.put(99 , "T20");
		monHashtable.put(100 , "T20");
		// 101 takes T17 (51) so that the remaining 50 is a DB finish.
		monHashtable.put(101 , "T17");
		monHashtable.put(102 , "T20");
		monHashtable.put(103 , "T20");
		monHashtable.put(104 , "T18");
		monHashtable.put(105 , "T20");
		monHashtable.put(106 , "T20");
		monHashtable.put(107 , "T19");
		monHashtable.put(108 , "T20");
		monHashtable.put(109 , "T20");
		monHashtable.put(110 , "T20");
		monHashtable.put(111 , "T20");
		monHashtable.put(112 , "T20");
		monHashtable.put(113 , "T20");
		monHashtable.put(114 , "T20");
		monHashtable.put(115 , "T19");
		monHashtable.put(116 , "T20");
		monHashtable.put(117 , "T20");
		monHashtable.put(118 , "T18");
		monHashtable.put(119 , "T19");
		monHashtable.put(120 , "T20");
		monHashtable.put(121 , "T20");
		monHashtable.put(122 , "T18");
		monHashtable.put(123 , "T19");
		monHashtable.put(124 , "T20");
		monHashtable.put(125 , "T18");
		monHashtable.put(126 , "T19");
		monHashtable.put(127 , "T20");
		monHashtable.put(128 , "T20");
		monHashtable.put(129 , "T19");
		monHashtable.put(130 , "T20");
		monHashtable.put(131 , "T20");
		monHashtable.put(132 , "T20");
		monHashtable.put(133 , "T20");
		monHashtable.put(134 , "T20");
		monHashtable.put(135 , "T20");
		monHashtable.put(136 , "T20");
		monHashtable.put(137 , "T20");
		monHashtable.put(138 , "T20");
		monHashtable.put(139 , "T20");
		monHashtable.put(140 , "T20");
		monHashtable.put(141 , "T20");
		monHashtable.put(142 , "T20");
		monHashtable.put(143 , "T20");
		monHashtable.put(144 , "T20");
		monHashtable.put(145 , "T20");
		monHashtable.put(146 , "T20");
		monHashtable.put(147 , "T20");
		monHashtable.put(148 , "T20");
		monHashtable.put(149 , "T20");
		monHashtable.put(150 , "T20");
		monHashtable.put(151 , "T20");
		monHashtable.put(152 , "T20");
		monHashtable.put(153 , "T20");
		monHashtable.put(154 , "T20");
		monHashtable.put(155 , "T20");
		monHashtable.put(156 , "T20");
		monHashtable.put(157 , "T20");
		monHashtable.put(158 , "T20");
		// 159 is not a key, and neither are 162, 163, 165, 166, 168 and 169, so get returns null
		// for them.
		monHashtable.put(160 , "T20");
		monHashtable.put(161 , "T20");
		monHashtable.put(164 , "T20");
		monHashtable.put(167 , "T20");
		monHashtable.put(170 , "T20");
	}
	
	/**
	 * Plain lookup with no fallback: missing scores, including 0, 1, negatives, anything above 170
	 * and null, yield null, which callers must handle.
	 */
	public String get(Integer reste) {
		return monHashtable.get(reste);
	}

}
