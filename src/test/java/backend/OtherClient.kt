package backend

/**
 * A user's other client, writing to the IM service while the app's client is logged in as someone else
 * (the IM client of the app is one per process).
 */
class OtherClient(private val t: TestServer, private val from: TestServer.Account) {

    /** A text to a user, or to a group, mentioning the given users. */
    fun text(text: String, to: String, group: Boolean = false, at: List<String>? = null) {
        val m = Im.Msg()
        m.sender = from.im
        if (group) m.groupID = to else m.userID = to
        m.elemType = 1
        m.text = text
        m.groupAtUserList = at
        synchronized(t.backend) { t.backend.store.im.deliver(m) }
    }
}
