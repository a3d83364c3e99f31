// Replaces the app's backend: every REST call the app makes, with the paths of its API interfaces
// (the "api/" prefix is optional, see Router.find). Translation is a stand-in that only tags the
// text with the target language; moderation is a stand-in that holds back texts with a flagged word.
package stubs.server

import java.util.UUID
import kotlin.random.Random

/**
 * Registers REST handlers on the Router; the handlers read and change the Store's shared
 * collections and throw HttpError with a status on bad input. Sign-in runs in order: POST users
 * admits only an email whose domain some user already has, password/send keeps a six-digit code
 * for that uuid, and login_check trades the code for a token mapped to the uuid. A new news item
 * or comment with a flagged word gets 403 until it is resent with force=true, then is answered as
 * posted but kept only as a moderation record. New follows, likes and comments notify the users
 * concerned.
 */
fun Router.routes(store: Store) = with(store) {
    fun <T> page(items: List<T>, call: Call) = items.drop(call.offset()).take(call.limit())
    fun newsOf(uuid: String) = news.find { it.uuid == uuid } ?: throw HttpError(404, "News not found")
    fun Call.commentOf(news: News, uuid: String, parent: String? = null): Comment {
        val list = if (parent == null) news.comments else commentOf(news, parent).replies
        return list.find { it.uuid == uuid } ?: throw HttpError(404, "Comment not found")
    }
    fun hasFlaggedWord(text: Any?) = text is String && flagged.any { text.contains(it, true) }
    // 403 lets the app ask whether to publish anyway; it then sends the same text with force=true
    fun Call.suggestModeration(text: Any?) {
        if (hasFlaggedWord(text) && q("force") != "true") throw HttpError(403, "Moderation suggested")
    }
    fun Call.moderate(post: Obj): Int {
        val id = id()
        moderations[id] = obj("id" to id, "author" to uuid, "suggestedAt" to date(), "moderatedAt" to date(),
            "reason" to "The text holds a word the charter forbids", "text" to post["text"], "language" to "en",
            "categories" to post["categories"], "gifId" to post["gifId"], "pictures" to post["pictures"], "video" to post["video"])
        notify(uuid, null, "moderate", obj("contentId" to id, "title" to "Moderation", "body" to "Your content was not published"))
        return id
    }
    // Answers the followed user, as the app's AuthApi declares
    fun Call.follow(on: Boolean): Obj? {
        val target = args[0].takeIf { it in users } ?: throw HttpError(404, "User not found")
        val set = follows.getOrPut(uuid) { LinkedHashSet() }
        if (on && set.add(target)) notify(target, uuid, "follower", obj("contentUuid" to uuid))
        if (!on) set.remove(target)
        return userView(target, uuid)
    }
    fun Call.like(likes: MutableSet<String>, on: Boolean, owner: String, data: Obj): Unit {
        if (on && likes.add(uuid)) notify(owner, uuid, "news_like", data)
        if (!on) likes.remove(uuid)
    }
    fun Call.newComment(news: News, parent: Comment?): Any {
        val post = body
        suggestModeration(post["text"])
        val comment = Comment(obj("uuid" to UUID.randomUUID().toString(), "author" to uuid, "publishedAt" to date(),
            "text" to post["text"], "picture" to post["picture"], "gifId" to post["gifId"], "language" to "en"), parent)
        if (hasFlaggedWord(post["text"])) return commentView(comment, uuid).also { moderate(post) }
        (parent?.replies ?: news.comments) += comment
        val data = obj("contentUuid" to news.uuid, "commentUuid" to comment.uuid, "parentCommentUuid" to parent?.uuid)
        (news.subscribers + news.author + listOfNotNull(parent?.author)).forEach { notify(it, uuid, "news_comment", data) }
        return commentView(comment, uuid)
    }
    fun Call.catalogSearch(key: String) = catalog[key]!!.filter { (it["label"] as String).contains(q("q").orEmpty(), true) }.take(limit())
    fun Call.catalogAdd(key: String): Obj {
        val label = (body["label"] as? String)?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "label is missing")
        return catalog[key]!!.find { (it["label"] as String).equals(label, true) } ?: obj("id" to id(), "label" to label).also { catalog[key]!! += it }
    }
    fun Call.store(part: Part?): String {
        part ?: throw HttpError(400, "file is missing")
        val name = UUID.randomUUID().toString() + "-" + (part.fileName ?: "file").replace(Regex("[^A-Za-z0-9._-]"), "")
        files[name] = part
        return "$base/files/$name"
    }
    fun Call.matchCandidates(): List<Obj> {
        val me = user
        val filters = listOf("businessSector" to "businessSector", "hardSkills" to "hardSkills", "hobbies" to "hobbies",
            "school" to "schools", "spokenLanguages" to "spokenLanguages")
        val box = listOf("boxBottomLeftLong", "boxBottomLeftLat", "boxUpperRightLong", "boxUpperRightLat").map { q(it)?.toDoubleOrNull() }
        return users.values.filter { it["uuid"] != uuid }.filter { u ->
            filters.all { (param, key) ->
                val wanted = qs(param).map { it.toInt() }
                wanted.isEmpty() || (if (key == "businessSector") listOfNotNull(u[key]) else u[key].asList()).any { it.asObj()["id"] in wanted }
            } && qs("firstname").let { names -> names.isEmpty() || names.any { (u["firstname"] as String).contains(it, true) } } &&
                (box.any { it == null } || u["site"].asObj()["coordinates"].asObj().let { c ->
                    val lng = c["lng"] as? Number; val lat = c["lat"] as? Number
                    lng != null && lat != null && lng.toDouble() in box[0]!!..box[2]!! && lat.toDouble() in box[1]!!..box[3]!!
                })
        }.sortedByDescending { sharedTraits(me, it) }
    }

    // Sign-in
    on("POST", "users", open = true) {
        val email = (body["email"] as? String)?.trim()?.lowercase() ?: throw HttpError(400, "email is missing")
        if (email in deletedEmails) throw HttpError(409, "Account deleted")
        // The company's directory: addresses at its users' domains
        if (users.values.none { (it["email"] as String).substringAfter('@') == email.substringAfter('@') }) throw HttpError(406, "Unknown e-mail")
        val user = userByEmail(email) ?: newUser(UUID.randomUUID().toString(), email).also { users[it["uuid"] as String] = it }
        obj("uuid" to user["uuid"], "email" to email, "mobile" to user["mobile"])
    }
    on("POST", "password/send", open = true) {
        val user = users[q("uuid")] ?: throw HttpError(404, "User not found")
        val code = "%06d".format(Random.nextInt(1_000_000))
        codes[user["uuid"] as String] = code
        println("[stub-server] one-time code for ${user["email"]} (by ${q("support") ?: "email"}): $code")
        Unit
    }
    on("POST", "login_check", open = true) {
        val user = userByEmail((body["email"] as? String)?.trim()?.lowercase())
        if (user == null || codes[user["uuid"]] == null || codes[user["uuid"]] != body["password"]) throw HttpError(401, "Invalid credentials.")
        val token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user["uuid"] as String
        obj("token" to token)
    }

    // Users
    on("GET", "users/me") { userView(uuid, uuid) }
    on("PUT", "users/me") {
        val post = body
        for (key in listOf("description", "hobbies", "hardSkills", "spokenLanguages", "schools", "notificationToken", "picture",
                "subscribedNotifications", "tutorials", "taggable", "autoTranslateNews", "onboardingDisplayed", "businessSector")) {
            if (post[key] != null) user[key] = post[key]
        }
        post["archetype"]?.asObj()?.let { a -> user["archetype"] = catalog["archetypes"]!!.find { it["id"] == a["id"] } ?: a }
        if (post["description"] != null) user["descriptionLanguage"] = "en"
        userView(uuid, uuid)
    }
    on("DELETE", "users/me") {
        deletedEmails += user["email"] as String
        users.remove(uuid)
        tokens.values.removeAll { it == uuid }
        Unit
    }
    on("GET", "users/me/counters") {
        obj("unreadNotification" to history.count { it["to"] == uuid && it["isRead"] == false }, "favoriteNews" to news.count { uuid in it.favorites })
    }
    on("GET", "users/me/contacts") {
        val myChat = user["chatId"]
        val contacts = (follows[uuid].orEmpty() + talks.values.filter { myChat in it.people }.flatMap { it.people }.mapNotNull { userByChat(it)?.get("uuid") as String? })
            .distinct().filter { it != uuid && (name(it) as String? ?: "").contains(q("q").orEmpty(), true) }
        obj("limit" to limit(), "contactsCount" to contacts.size, "contacts" to page(contacts, this).map { userView(it, uuid) })
    }
    on("GET", "users/taggables") {
        val found = users.values.filter { it["uuid"] != uuid && it["taggable"] == true && (it["firstname"] as String).contains(q("q").orEmpty(), true) }
        obj("limit" to limit(), "taggablesCount" to found.size, "taggables" to page(found, this).map { userView(it["uuid"] as String, uuid) })
    }
    on("GET", "users/*") { userView(args[0], uuid) ?: throw HttpError(404, "User not found") }
    on("PUT", "users/*/follow") { follow(true) }
    on("PUT", "users/*/unfollow") { follow(false) }
    on("GET", "users/*/followers") {
        val found = follows.filterValues { args[0] in it }.keys.toList()
        obj("limit" to limit(), "followersCount" to found.size, "followers" to page(found, this).map { userView(it, uuid) })
    }
    on("GET", "users/*/following") {
        val found = follows[args[0]].orEmpty().toList()
        obj("limit" to limit(), "followingCount" to found.size, "following" to page(found, this).map { userView(it, uuid) })
    }
    for (action in listOf("block", "unblock", "report")) on("POST", "users/$action") {
        val chatId = body["target"].asObj()["chatId"] as String?
        val talk = userByChat(chatId)?.let { talkBetween(user["chatId"] as String, chatId!!) }
        when (action) {
            "block" -> talk?.blockedAt = date()
            "unblock" -> talk?.blockedAt = null
            else -> reports += obj("by" to uuid, "user" to chatId, "contentId" to body["contentId"]).also { println("[stub-server] report: $it") }
        }
        Unit
    }

    // News
    on("GET", "news") {
        var list = news.toList()
        q("categoryId")?.toIntOrNull()?.let { c -> list = list.filter { n -> n.data["categories"].objs().any { it["id"] == c } } }
        q("author_id")?.let { a -> list = list.filter { it.author == (if (a == "me") uuid else a) } }
        list = if (q("sort") == "publication_date") list.sortedByDescending { millis(it.data["publishedAt"]) }
            else list.sortedWith(compareByDescending<News> { it.data["pinned"] == true }.thenByDescending { millis(it.data["publishedAt"]) })
        obj("news" to page(list, this).map { newsView(it, uuid) }, "limit" to limit(), "total" to list.size)
    }
    on("POST", "news") {
        val post = body
        suggestModeration(post["text"])
        val item = newNews(uuid, post)
        if (hasFlaggedWord(post["text"])) return@on newsView(item, uuid).also {
            val id = moderate(post)
            // The admins are told a news item awaits their moderation
            users.filterValues { it["admin"] == true }.keys.forEach { notify(it, uuid, "admin_news_to_moderate", obj("contentId" to id)) }
        }
        news.add(0, item)
        newsView(item, uuid)
    }
    on("GET", "news/categories") { catalog["categories"] }
    on("GET", "news/refresh") { Unit }
    on("GET", "news/favorites") {
        val list = news.filter { uuid in it.favorites }
        obj("news" to page(list, this).map { newsView(it, uuid) }, "limit" to limit(), "total" to list.size)
    }
    on("DELETE", "news/favorites") { news.forEach { it.favorites.remove(uuid) } }
    on("PUT", "news/favorites/*/add") { newsOf(args[0]).favorites.add(uuid); Unit }
    on("PUT", "news/favorites/*/remove") { newsOf(args[0]).favorites.remove(uuid); Unit }
    on("PUT", "news/notifications/*/add") { newsOf(args[0]).subscribers.add(uuid); Unit }
    on("PUT", "news/notifications/*/remove") { newsOf(args[0]).subscribers.remove(uuid); Unit }
    on("POST", "news/report") { reports += obj("by" to uuid, "news" to body["contentId"]); println("[stub-server] news reported: ${body["contentId"]}") }
    on("GET", "news/*") { newsView(newsOf(args[0]), uuid) }
    on("PUT", "news/*") {
        val item = newsOf(args[0])
        if (item.author != uuid) throw HttpError(403, "Not the author")
        val post = body
        suggestModeration(post["text"])
        val edited = newNews(uuid, post)
        for (key in listOf("text", "pictures", "gifId", "video", "categories")) item.data[key] = edited.data[key]
        if (edited.data["poll"] != null) item.data["poll"] = edited.data["poll"]
        item.data["updatedAt"] = date()
        newsView(item, uuid)
    }
    on("DELETE", "news/*") {
        // Deleting is idempotent for the author: the feed deletes again what the favourites deleted
        if (deletedNews[args[0]] == uuid) return@on Unit
        val item = newsOf(args[0])
        if (item.author != uuid && user["admin"] != true) throw HttpError(403, "Not the author")
        news.remove(item)
        deletedNews[item.uuid] = item.author
        Unit
    }
    on("PUT", "news/*/like") { newsOf(args[0]).let { like(it.likes, true, it.author, obj("contentUuid" to it.uuid)) } }
    on("PUT", "news/*/dislike") { newsOf(args[0]).let { like(it.likes, false, it.author, obj()) } }
    on("PUT", "news/*/view") { newsOf(args[0]).views++; Unit }
    on("GET", "news/*/upvoters") {
        val likes = newsOf(args[0]).likes.reversed()
        obj("limit" to limit(), "total" to likes.size, "upvoters" to page(likes, this).map { userView(it, uuid) })
    }
    on("PUT", "news/*/poll_answer/*/vote") {
        val item = newsOf(args[0])
        val poll = item.data["poll"]?.asObj() ?: throw HttpError(404, "No poll")
        if (millis(poll["expireAt"]) in 1 until System.currentTimeMillis()) throw HttpError(410, "Poll expired")
        val id = args[1].toInt()
        val answer = poll["answers"].objs().find { it["id"] == id } ?: poll["answers"].objs().find { it["position"] == id }
            ?: throw HttpError(404, "No such answer")
        item.votes[uuid] = answer["id"] as Int
        newsView(item, uuid)
    }
    on("POST", "news/*/comment/report") { reports += obj("by" to uuid, "comment" to body["contentId"]); Unit }
    on("GET", "news/*/comments") {
        val list = newsOf(args[0]).comments
        obj("limit" to limit(), "comments" to page(list, this).map { commentView(it, uuid) })
    }
    on("POST", "news/*/comments") { newComment(newsOf(args[0]), null) }
    on("GET", "news/*/comments/*") { newsOf(args[0]).let { commentView(commentOf(it, args[1]), uuid) } }
    on("PUT", "news/*/comments/*") {
        val comment = commentOf(newsOf(args[0]), args[1])
        if (comment.author != uuid) throw HttpError(403, "Not the author")
        suggestModeration(body["text"])
        for (key in listOf("text", "picture", "gifId")) comment.data[key] = body[key]
        comment.data["updatedAt"] = date()
        commentView(comment, uuid)
    }
    on("DELETE", "news/*/comments/*") {
        val item = newsOf(args[0])
        val comment = commentOf(item, args[1])
        if (comment.author != uuid) throw HttpError(403, "Not the author")
        item.comments.remove(comment)
        Unit
    }
    on("PUT", "news/*/comments/*/like") { val n = newsOf(args[0]); val c = commentOf(n, args[1]); like(c.likes, true, c.author, obj("contentUuid" to n.uuid, "commentUuid" to c.uuid)) }
    on("PUT", "news/*/comments/*/dislike") { like(commentOf(newsOf(args[0]), args[1]).likes, false, "", obj()) }
    on("GET", "news/*/comments/*/comments") {
        val list = commentOf(newsOf(args[0]), args[1]).replies
        obj("limit" to limit(), "comments" to page(list, this).map { commentView(it, uuid) })
    }
    on("POST", "news/*/comments/*/comments") { newsOf(args[0]).let { newComment(it, commentOf(it, args[1])) } }
    on("GET", "news/*/comments/*/comments/*") { commentView(commentOf(newsOf(args[0]), args[2], args[1]), uuid) }
    on("PUT", "news/*/comments/*/comments/*") {
        val reply = commentOf(newsOf(args[0]), args[2], args[1])
        if (reply.author != uuid) throw HttpError(403, "Not the author")
        suggestModeration(body["text"])
        for (key in listOf("text", "picture", "gifId")) reply.data[key] = body[key]
        commentView(reply, uuid)
    }
    on("DELETE", "news/*/comments/*/comments/*") {
        val parent = commentOf(newsOf(args[0]), args[1])
        if (!parent.replies.removeIf { it.uuid == args[2] && it.author == uuid }) throw HttpError(403, "Not the author")
        Unit
    }
    on("PUT", "news/*/comments/*/comments/*/like") {
        val n = newsOf(args[0]); val r = commentOf(n, args[2], args[1])
        like(r.likes, true, r.author, obj("contentUuid" to n.uuid, "commentUuid" to r.uuid, "parentCommentUuid" to args[1]))
    }
    on("PUT", "news/*/comments/*/comments/*/dislike") { like(commentOf(newsOf(args[0]), args[2], args[1]).likes, false, "", obj()) }

    // Notifications
    on("GET", "notifications") { catalog["notifications"] }
    on("GET", "notifications/me/history") {
        val mine = history.filter { it["to"] == uuid }.reversed()
        obj("limit" to limit(), "notifications" to page(mine, this).map { historyView(it, uuid) })
    }
    on("PUT", "notifications/me/history/*") {
        history.find { it["to"] == uuid && it["id"] == args[0].toInt() }?.set("isRead", body["isRead"] ?: true) ?: throw HttpError(404, "Not found")
        Unit
    }
    on("DELETE", "notifications/me/history") { history.removeAll { it["to"] == uuid }; Unit }
    on("DELETE", "notifications/me/history/*") { history.removeAll { it["to"] == uuid && it["id"] == args[0].toInt() }; Unit }
    on("GET", "notifications/*/pagination") {
        val item = news.find { n -> n.comments.any { c -> c.uuid == args[0] || c.replies.any { it.uuid == args[0] } } } ?: throw HttpError(404, "Comment not found")
        obj("commentOffset" to item.comments.indexOfFirst { c -> c.uuid == args[0] || c.replies.any { it.uuid == args[0] } })
    }

    // Profile catalogues
    on("GET", "hobbies") { catalogSearch("hobbies") }
    on("POST", "hobbies") { catalogAdd("hobbies") }
    on("GET", "hard_skills") { catalogSearch("hardSkills") }
    on("POST", "hard_skills") { catalogAdd("hardSkills") }
    on("GET", "schools") { catalogSearch("schools") }
    on("POST", "schools") { catalogAdd("schools") }
    on("GET", "spoken_languages") { catalogSearch("spokenLanguages") }
    on("GET", "business_sectors") { catalog["businessSectors"] }
    on("POST", "business_sectors") { catalogAdd("businessSectors") }

    // Matching
    on("GET", "matches/overview") {
        val levels = users.values.filter { it["uuid"] != uuid }.map { level(sharedTraits(user, it)) }
        obj("highMatches" to levels.count { it == "high" }, "mediumMatches" to levels.count { it == "medium" }, "userCount" to users.size)
    }
    on("GET", "matches/suggestions") {
        val found = matchCandidates()
        obj("limit" to limit(), "matches" to page(found, this).map {
            obj("id" to it["uuid"], "level" to level(sharedTraits(user, it)), "user" to userView(it["uuid"] as String, uuid))
        })
    }
    on("GET", "matches/pins") {
        matchCandidates().filter { it["site"] != null }.groupBy { it["site"].asObj()["id"] }.map { (_, group) ->
            val site = group[0]["site"].asObj()
            obj("siteId" to site["id"], "lat" to site["coordinates"].asObj()["lat"], "lng" to site["coordinates"].asObj()["lng"], "nb" to group.size)
        }
    }
    // filter: business_sector, hard_skill, hobby, firstname, spoken_language or school (only the first
    // four letters count, in any case); none gives every section
    on("GET", "matches/search") {
        val term = q("q").orEmpty()
        val wanted = q("filter")?.lowercase()?.filter { it.isLetter() }?.take(4)
        fun section(key: String, list: () -> Any?) = if (wanted == null || wanted == key) list() else emptyList<Any>()
        fun labels(key: String) = catalog[key]!!.filter { (it["label"] as String).contains(term, true) }
        obj("businessSectors" to section("busi") { labels("businessSectors") },
            "hardSkills" to section("hard") { labels("hardSkills") },
            "hobbies" to section("hobb") { labels("hobbies") },
            "users" to section("firs") { users.values.filter { it["uuid"] != uuid && (it["firstname"] as String).contains(term, true) }.map { obj("firstname" to it["firstname"]) } },
            "spokenLanguages" to section("spok") { labels("spokenLanguages") },
            "schools" to section("scho") { labels("schools") })
    }
    on("POST", "matches/*/reviews") { reviews["$uuid/${args[0]}"] = body["score"] as? Int ?: 0; Unit }

    // Styles, survey and its result
    on("GET", "styles") { questionnaires.map { styleView(responseSet(uuid, it)) } }
    on("GET", "styles/*") { questionnaires.find { it["category"] == args[0] }?.let { styleView(responseSet(uuid, it)) } ?: throw HttpError(404, "No such style") }
    on("GET", "descriptions/archetypes") { catalog["archetypes"] }
    on("GET", "descriptions/archetypes/*/*") {
        catalog["archetypes"]!!.find { it["categoryId"] == args[0] && it["id"] == args[1] } ?: throw HttpError(404, "No such archetype")
    }
    on("GET", "questionnaires") {
        val sets = questionnaires.map { responseSet(uuid, it) }
        obj("questionnaires" to sets.map { responseSetView(it) }, "discoverables" to obj("archetypes" to sets.map { set ->
            obj("category" to set["category"], "discovered" to (set["completed"] == true), "archetype" to archetypeOf(set)?.get("id"),
                "discovered_at" to set["completed_at"], "response_set_ids" to listOf(set["response_set_id"]),
                "dimensions" to dimensions(set).associate { it["id"] to it["level"] }.filterValues { it != null })
        }))
    }
    on("GET", "questionnaires/response_sets/*") {
        responseSets[args[0]]?.takeIf { it["user"] == uuid }?.let { responseSetView(it) } ?: throw HttpError(404, "No such response set")
    }
    on("PUT", "questionnaires/response_sets/*") {
        val set = responseSets[args[0]]?.takeIf { it["user"] == uuid } ?: throw HttpError(404, "No such response set")
        if (body["started"] == true) set["started"] = true
        body["answers"]?.asObj()?.let { set["answers"].asObj().putAll(it); set["started"] = true }
        val questions = questionnaireOf(set)["questions"].objs()
        if (set["completed"] != true && questions.all { it["question_id"] in set["answers"].asObj() }) {
            set["completed"] = true
            set["completed_at"] = date()
        }
        responseSetView(set)
    }

    // Gamification
    on("GET", "gamification/progress") { progress(uuid) }
    on("GET", "gamification/challenge_popin") {
        weeklyView(uuid).also { view -> popinShown[uuid] = view["weeks"].objs().count { it["collected"] == true } }
    }
    on("PUT", "gamification/badges/*/levels/*/collect") {
        val badge = badges.find { it["id"] == args[0].toInt() } ?: throw HttpError(404, "No such badge")
        val level = badge["levels"].objs().find { it["id"] == args[1].toInt() } ?: throw HttpError(404, "No such level")
        if (metric(uuid, badge["metric"]) < level["threshold"] as Int) throw HttpError(403, "Level not reached")
        collected.getOrPut(uuid) { HashSet() } += level["id"] as Int
        notify(uuid, null, "gamification", obj("contentId" to badge["id"]))
        // The answer holds the level just collected: the reward screen shows its gains
        badgeView(badge, uuid) + mapOf("currentLevel" to level + mapOf("completed" to true, "counter" to metric(uuid, badge["metric"])))
    }

    // Media
    on("POST", "pictures") {
        val id = id()
        obj("id" to id, "contentUrl" to store(parts().find { it.name == "picture" })).also { pictures[id] = it }
    }
    on("GET", "pictures/*") { pictures[args[0].toInt()] ?: throw HttpError(404, "No such picture") }
    on("DELETE", "pictures/*") {
        if (user["picture"]?.asObj()?.get("id") == args[0].toInt()) user["picture"] = null
        pictures.remove(args[0].toInt()); Unit
    }
    on("POST", "video") {
        val parts = parts()
        val thumbnail = (q("thumbnailId") ?: parts.find { it.name == "thumbnailId" }?.let { String(it.bytes) })?.toIntOrNull()
        val id = id()
        obj("id" to id, "contentUrl" to store(parts.find { it.name == "video" }), "thumbnail" to pictures[thumbnail]).also { videos[id] = it }
    }
    on("GET", "video/*") { videos[args[0].toInt()] ?: throw HttpError(404, "No such video") }

    // Chat history (the talks themselves are made on the socket, see Chat.kt)
    on("GET", "chat/talks") {
        val chatId = user["chatId"] as String
        talks.values.filter { chatId in it.people && (it.clearedAt[chatId] ?: -1L) <= millis(it.messages.lastOrNull()?.get("createdAt")) }
            .map { talkView(it, chatId) }.sortedByDescending { millis(it["updatedAt"]) }
    }

    // Others
    on("GET", "moderation/*") { moderations[args[0].toInt()]?.let { it + ("author" to userView(it["author"] as String, uuid)) } ?: throw HttpError(404, "Not found") }
    on("GET", "feedback/reasons") { catalog["feedbackReasons"] }
    on("POST", "feedback") {
        val reason = body["feedbackReason"]?.asObj()?.get("id")
        if (catalog["feedbackReasons"]!!.none { it["id"] == reason }) throw HttpError(400, "A feedback needs one of the reasons")
        println("[stub-server] feedback from ${user["email"]}: ${body["text"]}")
        obj("id" to id(), "text" to body["text"], "feedbackReason" to body["feedbackReason"], "picture" to body["picture"]).also { feedbacks += it }
    }
    on("GET", "settings") { catalog["settings"] }
    on("POST", "translate") { obj("text" to "[${body["text"] ?: "en"}] ${q("q").orEmpty()}") }
    on("GET", "status", open = true) { obj("status" to "ok") }
}
