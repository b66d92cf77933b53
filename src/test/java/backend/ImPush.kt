package backend

import com.google.gson.JsonObject

/**
 * Test access to the push side of the IM service: a caller's call signalling with the text its offline push shows,
 * and the push config a user's client handed over.
 */
object ImPush {
    /** The caller's call signalling (action 1 invites, 2 hangs up; callType 1 audio, 2 video). */
    @JvmStatic
    fun call(from: User, to: User, action: Int, callType: Int) {
        val m = Im.Msg()
        m.sender = from.tengxuncode
        m.userID = to.tengxuncode
        m.elemType = 2
        m.data = """{"businessID":"av_call","data":"{\"action\":$action,\"callType\":$callType,\"invitedList\":[]}"}"""
        m.offlinePushInfo = JsonObject().apply { addProperty("desc", "Voice call") }
        synchronized(Backend.current()) { Backend.current().store.im.deliver(m) }
    }

    /** "<businessID>:<token>", or null when the user's client handed none. */
    @JvmStatic
    fun config(user: User): String? = synchronized(Backend.current()) { Backend.current().store.im.pushTokens[user.tengxuncode] }
}
