package backend

import com.google.gson.JsonObject

/**
 * Test access to the push side of the IM service: a caller's call signalling with the text its offline push shows,
 * and the push config a user's client handed over.
 */
object ImPush {
    fun call(t: TestServer, from: String, to: String, data: String, desc: String) {
        val m = Im.Msg()
        m.sender = from
        m.userID = to
        m.elemType = 2
        m.data = data
        m.offlinePushInfo = JsonObject().apply { addProperty("desc", desc) }
        synchronized(t.backend) { t.backend.store.im.deliver(m) }
    }

    /** "<businessID>:<token>", or null when the user's client handed none. */
    fun config(t: TestServer, user: String): String? = synchronized(t.backend) { t.backend.store.im.pushTokens[user] }
}
