/*
 * Holds distinct integers and answers prime-factor questions about them. Any change only marks the
 * cache stale. refresh then sorts the numbers and rebuilds one prime-to-exponent table per number,
 * in the same order, along with the primes list and the sum. gcd and lcm combine each prime's
 * smallest or largest exponent across the tables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class PrimeFactorization {
    /**
     * After refresh, index k holds the table for numbers.get(k).
     */
    public List factorMaps;
    public List<Integer> numbers;
    /**
     * Every prime found in any number, in discovery order, without duplicates.
     */
    public List<Integer> primes;
    public long sum;
    public boolean valid;

    public PrimeFactorization() {
        this.valid = false;
        this.numbers = new ArrayList();
        this.primes = new ArrayList();
        this.factorMaps = new ArrayList();
        this.sum = 0;
    }

    /**
     * Values up to 16 use a fixed list, so 0, 1 and negative numbers are not prime. Larger values
     * are first tested against 2, 3, 5 and 7. Then come candidates ending in 1, 3, 7 or 9 (11, 13,
     * 17, 19, then 21 to 29 and so on) while i*i <= n. For 143, 11 divides it.
     */
    public static boolean isPrime(long n) {
        if (n <= 16) {
            if (n == 2 || n == 3 || n == 5 || n == 7 || n == 11 || n == 13) {
                return true;
            }
            return false;
        } else if (n % 2 == 0 || n % 3 == 0 || n % 5 == 0 || n % 7 == 0) {
            return false;
        } else {
            long i = 10;
            while (i * i <= n) {
                if (n % (1 + i) == 0) {
                    return false;
                }
                if (n % (3 + i) == 0) {
                    return false;
                }
                if (n % (7 + i) == 0) {
                    return false;
                }
                if (n % (9 + i) == 0) {
                    return false;
                }
                i += 10;
            }
            return true;
        }
    }

    /**
     * Returns 0 if there are no numbers, if i is not among them, or if key does not divide i.
     * refresh runs first because the index lookup depends on its sorting.
     */
    public int getExponent(int i, int key) {
        if (this.numbers.size() == 0) {
            return 0;
        }
        refresh();
        int pos = this.numbers.indexOf(Integer.valueOf(i));
        if (pos < 0) {
            return 0;
        }
        Hashtable next = (Hashtable) this.factorMaps.get(pos);
        Integer next2 = (Integer) next.get(Integer.valueOf(key));
        if (next2 == null) {
            return 0;
        }
        return next2.intValue();
    }

    /**
     * Trial division by primes in rising order. It counts exponents and records new primes in the
     * shared list; below 2 the table is empty. For 12, 2 divides twice leaving 3, then 3 divides
     * once, giving {2=2, 3=1}.
     */
    public final Hashtable factorize(Integer number) {
        Hashtable hashtable = new Hashtable();
        if (number.intValue() < 2) {
            return hashtable;
        }
        int max = number.intValue();
        int i = 2;
        while (true) {
            if (max % i == 0) {
                if (!this.primes.contains(Integer.valueOf(i))) {
                    this.primes.add(Integer.valueOf(i));
                }
                Integer valueOf = Integer.valueOf(i);
                if (!hashtable.containsKey(valueOf)) {
                    hashtable.put(valueOf, Integer.valueOf(1));
                } else {
                    Integer exponent = (Integer) hashtable.get(valueOf);
                    hashtable.remove(valueOf);
                    hashtable.put(valueOf, Integer.valueOf(exponent.intValue() + 1));
                }
                max /= i;
            } else {
                do {
                    i++;
                    if (i > max) {
                        break;
                    }
                } while (!isPrime(i));
            }
            if (max <= 1) {
                return hashtable;
            }
        }
    }

    /**
     * Sorting first keeps factorMaps aligned with numbers. The sum feeds the size check in lcm.
     */
    public final void refresh() {
        if (!this.valid) {
            this.factorMaps.clear();
            this.primes.clear();
            this.sum = 0;
            Collections.sort(this.numbers);
            for (int i = 0; i < this.numbers.size(); i++) {
                this.sum += (long) ((Integer) this.numbers.get(i)).intValue();
                this.factorMaps.add(factorize((Integer) this.numbers.get(i)));
            }
            this.valid = true;
        }
    }

    /**
     * Ignores a value already present. Otherwise it appends the value and marks the cache stale.
     */
    public void addNumber(int i) {
        Iterator it = this.numbers.iterator();
        while (it.hasNext()) {
            if (((Integer) it.next()).intValue() == i) {
                return;
            }
        }
        this.numbers.add(Integer.valueOf(i));
        this.valid = false;
    }

    /**
     * Keeps the given list object itself, which refresh and getNumbers later sort in place.
     */
    public void setNumbers(List numbers2) {
        this.numbers = numbers2;
        this.valid = false;
    }

    public void clear() {
        this.valid = false;
        this.numbers.clear();
        this.factorMaps.clear();
        this.primes.clear();
    }

    /**
     * The Integer parameter selects List.remove(Object), so removal is by value rather than by
     * index.
     */
    public void removeNumber(Integer number) {
        this.numbers.remove(number);
        this.valid = false;
    }

    /**
     * Sorts in place and returns the live list.
     */
    public List<Integer> getNumbers() {
        Collections.sort(this.numbers);
        return this.numbers;
    }

    /**
     * Returns null when there are no numbers, otherwise the live primes list.
     */
    public List<Integer> getPrimes() {
        if (this.numbers.size() == 0) {
            return null;
        }
        refresh();
        return this.primes;
    }

    /**
     * Multiplies each prime raised to its smallest exponent, with an absent prime counting as 0.
     * For {12, 18} that is 2^1 * 3^1 = 6.
     */
    public int gcd() {
        if (this.numbers.size() == 0) {
            return 0;
        }
        refresh();
        int erg = 1;
        for (int i = 0; i < this.primes.size(); i++) {
            int p = -1;
            for (int k = 0; k < this.factorMaps.size(); k++) {
                Hashtable next = (Hashtable) this.factorMaps.get(k);
                Integer next2 = (Integer) next.get(Integer.valueOf(((Integer) this.primes.get(i)).intValue()));
                if (next2 == null) {
                    next2 = Integer.valueOf(0);
                }
                if (p < 0 || p > next2.intValue()) {
                    p = next2.intValue();
                }
            }
            erg *= (int) Math.round(Math.pow((double) ((Integer) this.primes.get(i)).intValue(), (double) p));
        }
        return erg;
    }

    /**
     * Like gcd, but with the largest exponent. The product is kept in a long and -1 is returned
     * once it passes Integer.MAX_VALUE. For {12, 18} that is 2^2 * 3^2 = 36.
     */
    public int lcm() {
        if (this.numbers.size() == 0) {
            return 0;
        }
        refresh();
        // -1 signals that the numbers are too large to compute the result
        if (this.sum >= 30000) {
            return -1;
        }
        long erg = 1;
        for (int i = 0; i < this.primes.size(); i++) {
            int p = -1;
            for (int k = 0; k < this.factorMaps.size(); k++) {
                Hashtable next = (Hashtable) this.factorMaps.get(k);
                Integer next2 = (Integer) next.get(Integer.valueOf(((Integer) this.primes.get(i)).intValue()));
                if (next2 == null) {
                    next2 = Integer.valueOf(0);
                }
                if (p < 0 || p < next2.intValue()) {
                    p = next2.intValue();
                }
            }
            erg *= Math.round(Math.pow((double) ((Integer) this.primes.get(i)).intValue(), (double) p));
            if (erg > Integer.MAX_VALUE) {
                return -1;
            }
        }
        return (int) erg;
    }
}
