/*
 * Turns a free-text query such as "usd/eur" into ranked candidate currency pairs.
 * findCurrencyPairs splits the lowercased query into at most two terms and ranks the currency list
 * given to the constructor against each term with searchCurrencies. It then crosses the two
 * top-ten lists through pairCurrencies. Ranking uses similarityScore, which rewards a shared
 * prefix and otherwise falls back to half of a Levenshtein-based percentage. A single term is
 * paired against itself, so the results then hold two different currencies that both match that
 * term.
 */
package app.currency.search

import app.database.entity.CurrencyEntity

import java.util.Locale
import java.util.TreeMap

import kotlin.math.max
import kotlin.math.min

@Suppress("MagicNumber")
class CurrencySearcher(private val currencies: ArrayList<CurrencyEntity>) {
    fun findCurrencyPairs(
        query: String,
    ): List<Pair<CurrencyEntity, CurrencyEntity>> {
        val lowerQuery = query.lowercase(Locale.getDefault())
        var candidates =
            lowerQuery.split(" ", "\\", "/").filter { it.isNotBlank() }

        // Only the first two terms are used, and any further terms are dropped.
        if (candidates.size > 2) {
            candidates = candidates.subList(0, 2)
        }

        // The loop moves the start past leading whitespace, switches to the end at the first
        // non-whitespace character, then moves the end back; for example "\tusd\t" ends with start
        // 1 and end 3, giving "usd".
        val candidateCurrencies = candidates.map {
            // Trim surrounding whitespace
            var substrStart = 0
            var substrEnd = it.length - 1
            var reverseSearch = false

            while (substrStart <= substrEnd) {
                val index = if (reverseSearch) substrEnd else substrStart
                val isWhitespace = it[index].isWhitespace()

                if (isWhitespace.not()) {
                    if (reverseSearch) {
                        break
                    }

                    reverseSearch = true
                } else {
                    if (reverseSearch) {
                        substrEnd--
                    } else {
                        substrStart++
                    }
                }
            }

            it.substring(substrStart, substrEnd + 1)
        }.map {
            searchCurrencies(
                it,
                10
            )
        }

        // No terms at all, as with an empty or separator-only query, yields no pairs.
        return when (candidateCurrencies.size) {
            1 -> {
                pairCurrencies(candidateCurrencies[0], candidateCurrencies[0])
            }

            2 -> {
                pairCurrencies(candidateCurrencies[0], candidateCurrencies[1])
            }

            else -> {
                emptyList()
            }
        }
    }

    private fun searchCurrencies(
        value: String,
        limit: Int
    ): List<CurrencyEntity> {
        // Currencies with equal scores share one bucket in list order, and descendingMap puts the
        // highest score first.
        val rating = TreeMap<Float, MutableList<CurrencyEntity>>()

        currencies.forEach {
            // Non-word characters are removed from the name, so "U.S. Dollar" is compared as
            // "usdollar".
            val lowerName = it.name.lowercase(Locale.getDefault()).replace(Regex("\\W"), "")
            val lowerCode = it.code.lowercase(Locale.getDefault())

            var score = similarityScore(lowerName, value)

            // The code is scored only when it differs from the normalized name, and the better of
            // the two scores wins.
            if (lowerName != lowerCode) {
                score = max(score, similarityScore(lowerCode, value))
            }

            rating.getOrPut(score) { mutableListOf() }.add(it)
        }

        return rating.descendingMap().values.flatten().take(limit)
    }

    private fun pairCurrencies(
        candidateCurrencies1: List<CurrencyEntity>,
        candidateCurrencies2: List<CurrencyEntity>
    ): List<Pair<CurrencyEntity, CurrencyEntity>> {
        val result = ArrayList<Pair<CurrencyEntity, CurrencyEntity>>()

        candidateCurrencies1.forEach { currency1 ->
            candidateCurrencies2.forEach { currency2 ->
                if (currency1.code != currency2.code) {
                    result.add(Pair(currency1, currency2))
                }
            }
        }

        return result
    }

    /**
     * Calculate the simple similarity score between 2 strings
     */
    private fun similarityScore(
        s1: String,
        s2: String
    ): Float {
        var rightCharsCount = 0

        // Prefix matching only runs when s1 is at least as long as the query, and it counts equal
        // leading characters up to the first mismatch.
        if (s1.length >= s2.length) {
            for (i in s2.indices) {
                if (s1[i] == s2[i]) {
                    rightCharsCount++
                } else {
                    break
                }
            }
        }

        // This is the percentage of s1 covered by the matched prefix; for example "usdollar" (8
        // characters) against "usd" gives 3 / 0.08 = 37.5.
        val matchScore = (rightCharsCount.toFloat() / (s1.length.toFloat() / 100f))

        // With no prefix match, the score is half of 100 minus the distance as a percentage of the
        // query length, so it is at most 50 and can go negative; for example "usd" against "xsd"
        // has distance 1, giving (100 - 33.3) / 2 ≈ 33.3.
        return if (matchScore == 0.0f) {
            // Let's try approximation with Levenshtein distance
            (100f - (levenshtein(s1, s2).toFloat() / (s2.length.toFloat() / 100f))) / 2
        } else {
            matchScore
        }
    }
}

/**
 * Calculate the Levenshtein distance between 2 strings
 */
private fun levenshtein(
    s1: String,
    s2: String
): Int {
    // Two-row dynamic programming: costs holds the previous row of distances from a prefix of s2
    // to each prefix of s1.
    var costs = IntArray(s1.length + 1) { it };
    var newCosts = IntArray(s1.length + 1);

    for (i in 1..s2.length) {
        newCosts[0] = i;
        for (j in 1..s1.length) {
            val replaceCost = if (s1[j - 1] == s2[i - 1]) 0 else 1
            newCosts[j] = min(
                costs[j] + 1,
                min(
                    newCosts[j - 1] + 1,
                    costs[j - 1] + replaceCost
                )
            )
        }
        // Swapping makes the row just filled the previous one; after the loop its last cell is the
        // full distance, and an empty s2 gives s1.length.
        val swap = costs;
        costs = newCosts;
        newCosts = swap;
    }

    return costs[s1.length];
}
