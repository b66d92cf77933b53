package backend

/**
 * A user's other client, writing to the IM service while the app's client is logged in as someone else
 * (the IM client of the app is one per process).
 */
class OtherClient(private val backend: Backend, private val from: String) {
    constructor(t: TestServer, from: String) : this(t.backend, from)
    constructor(t: TestServer, from: TestServer.Account) : this(t.backend, from.im)

    /** A text to a user, or to a group, mentioning the given users. */
    @JvmOverloads
    fun text(text: String, to: String, group: Boolean = false, at: List<String>? = null) {
        val m = Im.Msg()
        m.sender = from
        if (group) m.groupID = to else m.userID = to
        m.elemType = 1
        m.text = text
        m.groupAtUserList = at
        deliver(m)
    }

    /** A custom message (JSON) to a user. */
    fun custom(json: String, to: String) {
        val m = Im.Msg()
        m.sender = from
        m.userID = to
        m.elemType = 2
        m.data = json
        deliver(m)
    }

    /** A forwarded bundle of the given texts to a user. */
    fun bundle(title: String, texts: List<String>, to: String) {
        val m = Im.Msg()
        m.sender = from
        m.userID = to
        m.elemType = 7
        m.title = title
        m.abstractList = texts
        m.messages = texts.map { text ->
            com.google.gson.JsonObject().apply {
                addProperty("msgID", java.util.UUID.randomUUID().toString())
                addProperty("sender", from)
                addProperty("elemType", 1)
                addProperty("text", text)
            }
        }
        deliver(m)
    }

    private fun deliver(m: Im.Msg) {
        synchronized(backend) { backend.store.im.deliver(m) }
    }
}
