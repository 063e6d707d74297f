package com.dormevo.finance.library.locale;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sorts strings in human order, i.e. "image2.png" < "image10.png"
 * instead of computer alphabetical order.
 *
 * Also provides a comparator for files ({@link #FILE_COMPARATOR}) that sorts
 * directories before files and compares paths in natural order.
 */
public class NaturalOrderComparator {

    public static final Comparator<File> FILE_COMPARATOR = new Comparator<File>() {
        @Override
        public int compare(File file1, File file2) {

            return compareFiles(file1, file2);
        }
    };

    /**
     * Case-insensitive. Spaces and zeros in front of each character are skipped and only count
     * when both strings end right after them. So "a01" equals "a1", while "a0" sorts after "a".
     */
    private static int compareNatural(String s1, String s2) {
        int p1 = 0, p2 = 0;

        while (true) {
            // fetch next chars of both strings
            char c1 = lowerCharAt(s1, p1);
            char c2 = lowerCharAt(s2, p2);

            // skip whitespace and zeros, counting the zeros
            int nZeros1 = 0;
            while (Character.isSpaceChar(c1) || c1 == '0') {
                if (c1 == '0') {
                    nZeros1++;
                } else {
                    nZeros1 = 0;
                }

                c1 = lowerCharAt(s1, ++p1);
            }

            int nZeros2 = 0;
            while (Character.isSpaceChar(c2) || c2 == '0') {
                if (c2 == '0') {
                    nZeros2++;
                } else {
                    nZeros2 = 0;
                }

                c2 = lowerCharAt(s2, ++p2);
            }

            int result = 0;
            // When both sides start a digit run, the runs are compared as numbers before single
            // characters are compared.
            if (Character.isDigit(c1) && Character.isDigit(c2)) {
                // compare the digit runs as numbers
                result = compareDigitRuns(s1.substring(p1), s2.substring(p2));
                if (result != 0) {
                    return result;
                }
            }

            // none of the strings have any more chars
            if (c1 == 0 && c2 == 0) {
                // The trailing zero count breaks the tie; "a00" against "a0" gives 2 - 1.
                return nZeros1 - nZeros2;
            }

            // current strings have no numeric stuff so we can compare value
            if (c1 < c2) {
                return -1;
            } else if (c1 > c2) {
                return +1;
            }

            // advance
            p1++;
            p2++;
        }
    }

    /** LowerCase charAt, 0 past the end. */
    private static char lowerCharAt(String s, int p) {
        // Lowercases with the default locale, which LocaleHelper may change. The 0 returned past
        // the end marks the end of a string.
        String lowerS = s.toLowerCase();
        return p >= lowerS.length() ? 0 : lowerS.charAt(p);
    }

    /** Compare leading digit runs: the longer run is greater, else the first differing digit decides. */
    private static int compareDigitRuns(String s1, String s2) {
        // For "12" against "9", '1' < '9' records -1, then "9" runs out first, so the result is +1
        // and 12 sorts after 9.
        int result = 0;
        int p1 = 0;
        int p2 = 0;

        while (true) {
            char c1 = lowerCharAt(s1, p1);
            char c2 = lowerCharAt(s2, p2);

            if (!Character.isDigit(c1) && !Character.isDigit(c2)) {
                return result;
            }
            if (!Character.isDigit(c1)) {
                return -1;
            }
            if (!Character.isDigit(c2)) {
                return +1;
            }

            if (c1 < c2) {
                if (result == 0) {
                    result = -1;
                }
            } else if (c1 > c2) {
                if (result == 0) {
                    result = +1;
                }
            } else if (c1 == 0 && c2 == 0) {
                return result;
            }

            p1++;
            p2++;
        }
    }

    /**
     * isDirectory() queries the file system on every comparison.
     */
    private static int compareFiles(File f1, File f2) {

        // Directories sort before files
        if (f1.isDirectory() && !f2.isDirectory()) {
            return -1;
        } else if (!f1.isDirectory() && f2.isDirectory()) {
            return 1;
        }

        // Compare path components from the root down

        List<File> parts1 = new ArrayList<File>(10);
        do {
            parts1.add(f1);
            f1 = f1.getParentFile();
        } while (f1 != null);

        List<File> parts2 = new ArrayList<File>(10);
        do {
            parts2.add(f2);
            f2 = f2.getParentFile();
        } while (f2 != null);

        Collections.reverse(parts1);
        Collections.reverse(parts2);

        // At the first differing component, the full absolute paths are compared rather than just
        // that component.
        for (int i = 0; i < parts1.size() && i < parts2.size(); i++) {
            File file1 = parts1.get(i);
            File file2 = parts2.get(i);

            if (!file1.equals(file2)) {
                return compareNatural(file1.getAbsolutePath(), file2.getAbsolutePath());
            }
        }

        if (parts1.size() == parts2.size()) {
            return compareNatural(parts1.get(parts1.size() - 1).getName(), parts2.get(parts2.size() - 1).getName());
        } else if (parts1.size() < parts2.size()) {
            return 1;
        } else {
            return -1;
        }
    }
}
