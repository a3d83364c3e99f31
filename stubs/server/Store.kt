// Replaces the app's backend: the state it keeps in memory, loaded from seed.json, and each answer
// computed from it for the user who asks.
package stubs.server

import java.util.UUID

class News(val data: Obj) {
    val likes = LinkedHashSet<String>()
    val favorites = HashSet<String>()
    val subscribers = HashSet<String>()
    val votes = HashMap<String, Int>()
    val comments = ArrayList<Comment>()
    var views = 0
    val uuid get() = data["uuid"] as String
    val author get() = data["author"] as String
}

class Comment(val data: Obj, val parent: Comment?) {
    val likes = LinkedHashSet<String>()
    val replies = ArrayList<Comment>()
    val uuid get() = data["uuid"] as String
    val author get() = data["author"] as String
}

class Talk(val hash: String, val people: List<String>) {
    val createdAt = date()
    val messages = ArrayList<Obj>()
    val unread = HashMap<String, Int>()
    val clearedAt = HashMap<String, Long>()
    var blockedAt: String? = null
}

class Store(seed: Obj) {
    val catalog = HashMap<String, MutableList<Obj>>()
    val users = LinkedHashMap<String, Obj>()
    val codes = HashMap<String, String>()
    val tokens = HashMap<String, String>()
    val deletedEmails = HashSet<String>()
    val follows = HashMap<String, LinkedHashSet<String>>()
    val news = ArrayList<News>()
    val deletedNews = HashMap<String, String>()
    val history = ArrayList<Obj>()
    val files = HashMap<String, Part>()
    val pictures = HashMap<Int, Obj>()
    val feedbacks = ArrayList<Obj>()
    val videos = HashMap<Int, Obj>()
    val talks = LinkedHashMap<String, Talk>()
    val moderations = HashMap<Int, Obj>()
    val responseSets = LinkedHashMap<String, Obj>()
    val collected = HashMap<String, MutableSet<Int>>()
    val popinShown = HashMap<String, Int>()
    val reviews = HashMap<String, Int>()
    val reports = ArrayList<Obj>()
    val flagged: List<String> = seed["flaggedWords"].asList().map { it.toString() }
    val questionnaires = seed["questionnaires"].objs()
    val badges = seed["badges"].objs()
    val weekly = seed["weekly"].asObj()
    private var nextId = 1000

    init {
        for (key in listOf("categories", "hobbies", "hardSkills", "schools", "spokenLanguages", "businessSectors",
                "sites", "notifications", "feedbackReasons", "settings", "archetypes")) {
            catalog[key] = seed[key].objs().toMutableList()
        }
        for (user in seed["users"].objs()) {
            val uuid = UUID.randomUUID().toString()
            users[uuid] = newUser(uuid, user["email"] as String).apply {
                putAll(user)
                for (list in listOf("hobbies", "hardSkills", "schools", "spokenLanguages")) put(list, pick(list, user[list]))
                put("businessSector", pick("businessSectors", listOf(user["businessSector"])).firstOrNull())
                put("site", pick("sites", listOf(user["site"])).firstOrNull())
                put("onboardingDisplayed", true)
            }
        }
        val byEmail = users.values.associateBy { it["email"] }
        for (item in seed["news"].objs()) {
            val author = byEmail[item.remove("author")]!!["uuid"] as String
            val poll = item["poll"]?.asObj()?.also { it["expireAt"] = date(System.currentTimeMillis() + 86_400_000L * (it.remove("expireInDays") as Int)) }
            news += newNews(author, item + ("poll" to poll))
        }
        news.sortByDescending { millis(it.data["publishedAt"]) }
    }

    fun id() = nextId++

    fun pick(key: String, ids: Any?): List<Obj> = ids.asList().mapNotNull { id -> catalog[key]!!.find { it["id"] == id } }

    fun newUser(uuid: String, email: String): Obj = obj("uuid" to uuid, "email" to email,
        "firstname" to email.substringBefore('@').replaceFirstChar { it.uppercase() },
        "chatId" to UUID.randomUUID().toString().replace("-", ""), "chatToken" to UUID.randomUUID().toString(),
        "hardSkills" to listOf<Obj>(), "hobbies" to listOf<Obj>(), "spokenLanguages" to listOf<Obj>(), "schools" to listOf<Obj>(),
        "reachable" to true, "subscribedNotifications" to catalog["notifications"], "tutorials" to obj("news" to false, "matching" to false),
        "taggable" to true, "autoTranslateNews" to false, "onboardingDisplayed" to false, "admin" to false)

    fun newNews(author: String, post: Map<String, Any?>, at: Long = System.currentTimeMillis()): News {
        val published = (post["publishedAgoHours"] as? Int)?.let { System.currentTimeMillis() - it * 3_600_000L } ?: at
        val poll = post["poll"]?.asObj()?.let { poll ->
            obj("questionLabel" to poll["questionLabel"], "expireAt" to poll["expireAt"],
                "answers" to poll["answers"].objs().mapIndexed { i, a -> obj("id" to (a["id"] ?: id()), "label" to a["label"], "position" to (a["position"] ?: i)) })
        }
        return News(obj("uuid" to UUID.randomUUID().toString(), "author" to author, "text" to post["text"],
            "pictures" to post["pictures"], "gifId" to post["gifId"], "poll" to poll,
            "video" to (post["video"]?.asObj()?.get("id")?.let { videos[it] } ?: post["video"]),
            "publishedAt" to date(published),
            "categories" to pick("categories", post["categories"].objs().map { it["id"] } + post["categoryIds"].asList()),
            "language" to (post["language"] ?: "en"), "pinned" to (post["pinned"] ?: false)))
    }

    fun userByEmail(email: String?) = users.values.find { it["email"] == email }
    fun userByChat(chatId: String?) = users.values.find { it["chatId"] == chatId }
    fun name(uuid: String) = users[uuid]?.get("firstname")

    fun userView(uuid: String, viewer: String?): Obj? {
        val user = users[uuid] ?: return null
        val view = LinkedHashMap(user)
        if (uuid != viewer) listOf("email", "chatToken", "notificationToken", "tutorials").forEach { view.remove(it) }
        view["followed"] = viewer != null && uuid in follows[viewer].orEmpty()
        val myChat = users[viewer]?.get("chatId") as String?
        view["blockedAt"] = talks.values.find { user["chatId"] in it.people && myChat in it.people }?.blockedAt
        return view
    }

    fun newsView(item: News, viewer: String): Obj {
        val view = LinkedHashMap(item.data)
        view["author"] = userView(item.author, viewer)
        view["poll"] = item.data["poll"]?.asObj()?.let { poll ->
            val total = item.votes.size
            obj("questionLabel" to poll["questionLabel"], "expireAt" to poll["expireAt"], "votesNumber" to total,
                "answers" to poll["answers"].objs().map { a ->
                    val count = item.votes.values.count { it == a["id"] }
                    a + mapOf("voted" to (item.votes[viewer] == a["id"]), "votesPercent" to if (total == 0) 0.0 else 100.0 * count / total)
                })
        }
        view["upvoted"] = viewer in item.likes
        view["upvoteCount"] = item.likes.size
        view["commentCount"] = item.comments.sumOf { 1 + it.replies.size }
        view["favorite"] = viewer in item.favorites
        view["subscribed"] = viewer in item.subscribers
        view["pinCollapsed"] = false
        view["lastUpvoterFirstname"] = item.likes.lastOrNull()?.let { name(it) }
        return view
    }

    fun commentView(item: Comment, viewer: String): Obj = LinkedHashMap(item.data).apply {
        put("author", userView(item.author, viewer))
        put("commentCount", item.replies.size)
        put("parentUUID", item.parent?.uuid)
        put("upvoted", viewer in item.likes)
        put("upvoteCount", item.likes.size)
    }

    fun notify(to: String, from: String?, slug: String, data: Obj) {
        if (to == from || to !in users) return
        history += obj("id" to id(), "to" to to, "createdAt" to date(), "initiator" to from, "isRead" to false,
            "notification" to catalog["notifications"]!!.find { it["slug"] == slug }, "data" to data)
    }

    fun historyView(item: Obj, viewer: String): Obj = LinkedHashMap(item).apply {
        remove("to")
        put("initiator", (item["initiator"] as String?)?.let { userView(it, viewer) })
    }

    // Badge progress: what each badge's "metric" counts for the user
    fun metric(uuid: String, metric: Any?): Int = when (metric) {
        "news" -> news.count { it.author == uuid }
        "comments" -> news.sumOf { n -> n.comments.sumOf { c -> (if (c.author == uuid) 1 else 0) + c.replies.count { it.author == uuid } } }
        "likes" -> news.filter { it.author == uuid }.sumOf { it.likes.size }
        "follows" -> follows.values.count { uuid in it }
        else -> 0
    }

    fun badgeView(badge: Obj, uuid: String): Obj {
        val levels = badge["levels"].objs().sortedBy { it["level"] as Int }
        val done = collected[uuid].orEmpty()
        val current = levels.firstOrNull { it["id"] !in done } ?: levels.last()
        val counter = metric(uuid, badge["metric"])
        return obj("id" to badge["id"], "name" to badge["name"], "description" to badge["description"],
            "badgeCompleted" to levels.all { it["id"] in done },
            "currentLevel" to current + mapOf("completed" to (counter >= current["threshold"] as Int), "counter" to counter))
    }

    // The weekly challenge: a week of this month is won by posting a news item or a comment in it
    fun weeklyView(uuid: String): Obj {
        val today = java.time.LocalDate.now(java.time.ZoneOffset.UTC)
        val activity = news.filter { it.author == uuid }.map { millis(it.data["publishedAt"]) } +
            news.flatMap { n -> n.comments.flatMap { listOf(it) + it.replies } }.filter { it.author == uuid }.map { millis(it.data["publishedAt"]) }
        val weeksWon = activity.map { java.time.Instant.ofEpochMilli(it).atZone(java.time.ZoneOffset.UTC).toLocalDate() }
            .filter { it.year == today.year && it.month == today.month }.map { (it.dayOfMonth - 1) / 7 + 1 }.toSet()
        val weeks = weekly["weeks"].objs().map { it + mapOf("collected" to (it["weekNumber"] in weeksWon)) }
        return obj("popinDisplay" to (weeksWon.size > (popinShown[uuid] ?: 0)), "trophyGain" to weekly["trophyGain"],
            "month" to today.withDayOfMonth(1).toString(), "weeks" to weeks)
    }

    fun progress(uuid: String): Obj {
        val done = collected[uuid].orEmpty()
        val levels = badges.flatMap { it["levels"].objs() }.filter { it["id"] in done }
        val weeklyNow = weeklyView(uuid)
        val weeks = weeklyNow["weeks"].objs().filter { it["collected"] == true }
        val allWeeks = weeks.size == weekly["weeks"].asList().size
        return obj("scores" to obj("nbPoints" to levels.sumOf { it["pointGain"] as Int },
            "nbTrophies" to levels.sumOf { it["trophyGain"] as Int } + if (allWeeks) weekly["trophyGain"] as Int else 0,
            "nbOranges" to weeks.sumOf { it["orangeGain"] as Int }),
            "oranges" to weeklyNow, "badges" to badges.map { badgeView(it, uuid) })
    }

    fun sharedTraits(a: Obj, b: Obj): Int {
        val ids = { u: Obj, key: String -> u[key].objs().map { it["id"] }.toSet() }
        return listOf("hobbies", "hardSkills", "spokenLanguages", "schools").sumOf { (ids(a, it) intersect ids(b, it)).size } +
            if (a["businessSector"] != null && a["businessSector"].asObj()["id"] == b["businessSector"]?.asObj()?.get("id")) 1 else 0
    }

    fun level(shared: Int) = when {
        shared >= 3 -> "high"
        shared == 2 -> "medium"
        shared == 1 -> "low"
        else -> "not_relevant"
    }

    // The user's response set of each questionnaire, made on first use
    fun responseSet(uuid: String, questionnaire: Obj): Obj = responseSets.values.find { it["user"] == uuid && it["questionnaire_slug"] == questionnaire["slug"] }
        ?: obj("response_set_id" to UUID.randomUUID().toString(), "user" to uuid, "questionnaire_slug" to questionnaire["slug"],
            "category" to questionnaire["category"], "answers" to linkedMapOf<String, Any?>(), "started" to false, "completed" to false)
            .also { responseSets[it["response_set_id"] as String] = it }

    fun questionnaireOf(set: Obj) = questionnaires.first { it["slug"] == set["questionnaire_slug"] }

    fun responseSetView(set: Obj): Obj {
        val questionnaire = questionnaireOf(set)
        val questions = questionnaire["questions"].objs()
        return obj("response_set_id" to set["response_set_id"], "questionnaire_slug" to set["questionnaire_slug"],
            "questions_count" to questions.size, "completed" to set["completed"], "started" to set["started"],
            "synopsis" to questionnaire["synopsis"], "answers" to set["answers"],
            "questions" to questions.associateBy { it["question_id"] as String }, "completed_at" to set["completed_at"])
    }

    // The result: each answer scores its rank among the possible answers (or its value, for sliders and
    // stars); the total picks one of the category's archetypes and a level for each dimension
    fun score(set: Obj): Int = questionnaireOf(set)["questions"].objs().sumOf { question ->
        val chosen = set["answers"].asObj()[question["question_id"]].asObj()["answer_ids"].asList().firstOrNull()?.toString()
        val rank = question["possible_answers"].objs().indexOfFirst { it["answer_id"] == chosen }
        if (rank >= 0) rank else chosen?.toIntOrNull() ?: 0
    }

    fun archetypeOf(set: Obj): Obj? {
        if (set["completed"] != true) return null
        val candidates = catalog["archetypes"]!!.filter { it["categoryId"] == set["category"] }
        return candidates.getOrNull(score(set) % candidates.size.coerceAtLeast(1))
    }

    fun dimensions(set: Obj): List<Map<String, Any?>> = questionnaireOf(set)["dimensions"].objs().mapIndexed { i, d ->
        d + mapOf("level" to if (set["completed"] == true) listOf("low", "medium", "high")[(score(set) + i) % 3] else null)
    }

    fun styleView(set: Obj): Obj = obj("id" to set["category"], "archetype" to archetypeOf(set), "completed" to set["completed"],
        "completedAt" to set["completed_at"], "question" to questionnaireOf(set)["synopsis"].asObj()["baseline"],
        "responseSetId" to set["response_set_id"], "started" to set["started"], "dimensions" to dimensions(set))

    fun talkBetween(a: String, b: String) = talks.values.find { a in it.people && b in it.people && it.people.size == 2 }

    fun talkView(talk: Talk, chatId: String): Obj {
        val visible = talk.messages.filter { millis(it["createdAt"]) >= (talk.clearedAt[chatId] ?: 0L) }
        val last = visible.lastOrNull()
        val other = talk.people.firstOrNull { it != chatId }?.let { userByChat(it) }
        val me = userByChat(chatId)!!
        val bothWrote = talk.people.all { p -> talk.messages.any { it["sender"] == p } }
        return obj("createdAt" to talk.createdAt, "hash" to talk.hash,
            "lastMessage" to last?.let { obj("sender" to it["sender"], "message" to it["message"]) },
            "lastMessageDate" to last?.get("createdAt"), "updatedAt" to (last?.get("createdAt") ?: talk.createdAt),
            "people" to talk.people.mapNotNull { userByChat(it) }.map {
                obj("uuid" to it["uuid"], "firstname" to it["firstname"], "hash" to it["chatId"], "picture" to it["picture"],
                    "newMessage" to (talk.unread[it["chatId"]] ?: 0))
            },
            "newMessage" to (talk.unread[chatId] ?: 0), "blockedAt" to talk.blockedAt,
            "matchReview" to (other != null && bothWrote && "${me["uuid"]}/${other["uuid"]}" !in reviews),
            "matchId" to other?.get("uuid"))
    }
}
