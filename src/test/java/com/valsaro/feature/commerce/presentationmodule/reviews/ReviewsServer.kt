/*
 * Serves reviews data over HTTP. One handler on "/" parses each query into a map from key to
 * values and records it with its path in requests, which tests read from their own thread. It then
 * answers by path, or with failWith's status while that is set. Statistics and pages are computed
 * from the held list at each request. The server starts when constructed, so baseUrl is usable at
 * once, and close stops it.
 */
package com.valsaro.feature.commerce.presentationmodule.reviews

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Collections

/** One review as the reviews server keeps it. */
data class HeldReview(
    val id: String, val productId: String, val rating: Int, val title: String, val text: String,
    val nickname: String, val submitted: LocalDate, val recommended: Boolean?, val helpful: Int = 0, val unhelpful: Int = 0,
)

/**
 * A local reviews server for the reviews SDK's client (BVConversationsClient, pointed here by its
 * system property). It holds [reviews] and computes each answer from the request: a product's
 * review statistics (average, count, rating distribution) from its reviews, and a page of a
 * product's reviews sorted by the requested key and order, from the requested offset and limit.
 * [failWith] makes it answer every request with that status.
 */
class ReviewsServer(private val reviews: List<HeldReview>) : AutoCloseable {
    /**
     * Synchronized because the server thread appends while tests read.
     */
    val requests: MutableList<Map<String, List<String>>> = Collections.synchronizedList(mutableListOf())
    /**
     * Volatile so a value set by the test is seen by the server thread.
     */
    @Volatile var failWith: Int? = null

    /**
     * Port 0 binds any free port; backlog 0 means the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The raw query is split before decoding, so an encoded & stays inside its value. A part
        // without "=" gets "", and repeated keys collect in order; for example,
        // id=A&id=B&stats=Reviews gives {id:[A,B], stats:[Reviews]}.
        createContext("/") { ex ->
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .groupBy({ URLDecoder.decode(it.substringBefore('='), "UTF-8") }, { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") })
            // Added last, so a query parameter named path is overwritten.
            requests += query + ("path" to listOf(ex.requestURI.path))
            // Read once, so the branch taken and the status sent agree.
            val status = failWith
            when {
                status != null -> send(ex, status, "{}")
                ex.requestURI.path == "/products" -> send(ex, 200, products(query).toString())
                ex.requestURI.path == "/reviews" -> send(ex, 200, page(query).toString())
                else -> send(ex, 404, "{}")
            }
        }
        start()
    }
    /**
     * Declared after server so the port is bound when this is built.
     */
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    private fun send(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        // The length is in bytes, not characters; use closes the body, which ends the exchange.
        ex.sendResponseHeaders(status, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
    }

    /** The asked products that have reviews, with their statistics when "stats=Reviews" is asked. */
    private fun products(q: Map<String, List<String>>): JsonObject = buildJsonObject {
        put("results", buildJsonArray {
            // Ids without reviews are dropped, and with no ids the results are [].
            q["id"].orEmpty().forEach { id ->
                val held = reviews.filter { it.productId == id }
                if (held.isEmpty()) return@forEach
                add(buildJsonObject {
                    put("id", id)
                    put("displayName", id)
                    if ("Reviews" in q["stats"].orEmpty()) putJsonObject("reviewStatistics") {
                        // For example, the base five give 19/5 = 3.8, and with 20 more 4-star
                        // reviews 99/25 = 3.96.
                        put("averageOverallRating", held.map { it.rating }.average())
                        put("totalReviewCount", held.size)
                        putJsonObject("ratingDistribution") {
                            // Index i counts rating i+1; the base Galaxy S25 reviews give 0, 1, 1,
                            // 1 and 2.
                            listOf("one", "two", "three", "four", "five").forEachIndexed { i, n -> put("${n}StarCount", held.count { it.rating == i + 1 }) }
                        }
                    }
                })
            }
        })
    }

    /** One page of a product's reviews in the requested order. */
    private fun page(q: Map<String, List<String>>): JsonObject {
        // With no productId nothing matches, and the page is empty with totalResults 0.
        val held = reviews.filter { it.productId == q["productId"]?.firstOrNull() }
        // Any other or missing sort orders by submission date.
        val key: Comparator<HeldReview> = when (q["sort"]?.firstOrNull()) {
            "Rating" -> compareBy { it.rating }
            "Helpfulness" -> compareBy { it.helpful }
            "Relevancy" -> compareBy<HeldReview> { it.helpful - it.unhelpful }.thenBy { it.submitted }
            else -> compareBy { it.submitted }
        }
        // Any order but ASC, absent included, sorts descending. The stable sort keeps ties in list
        // order: by rating descending, r1 comes before r5, then r3, r4, r2.
        val sorted = held.sortedWith(if (q["order"]?.firstOrNull() == "ASC") key else key.reversed())
        // Defaults to offset 0 and limit 10 when not asked.
        val offset = q["offset"]?.firstOrNull()?.toInt() ?: 0
        val limit = q["limit"]?.firstOrNull()?.toInt() ?: 10
        return buildJsonObject {
            // Counts all of the product's reviews, not just this page's; for 25 reviews, pages at
            // offsets 0 and 20 reach it.
            put("totalResults", held.size)
            put("results", buildJsonArray {
                // drop and take clamp, so an offset past the end gives []; offset 20 and limit 20
                // over 25 gives 5.
                sorted.drop(offset).take(limit).forEach { r ->
                    add(buildJsonObject {
                        put("id", r.id); put("productId", r.productId); put("rating", r.rating); put("title", r.title)
                        put("reviewText", r.text); put("userNickname", r.nickname)
                        // Noon UTC, printed with a "Z" offset by XXX.
                        put("submissionDate", r.submitted.atTime(12, 0).atOffset(ZoneOffset.UTC).format(DATE))
                        // Left out when null, as for r4.
                        r.recommended?.let { put("recommended", it) }
                        put("totalPositiveFeedbackCount", r.helpful); put("totalNegativeFeedbackCount", r.unhelpful)
                    })
                }
            })
        }
    }

    /**
     * Stops at once, without waiting for open exchanges.
     */
    override fun close() = server.stop(0)

    private companion object {
        // An ISO-style timestamp with the seconds and the offset.
        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
    }
}
