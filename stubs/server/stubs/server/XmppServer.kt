/*
 * Stands in for the chat backend's XMPP server (RFC 6120 client-to-server) that the app's
 * JabberClientV2 logs in to: plain TCP without TLS, SASL PLAIN checked by [login], resource
 * binding, messages routed to every connected resource of the addressee, and the backend's
 * pushes (a message from the domain with the event type as subject and base64 JSON as body).
 */
package stubs.server

import java.io.InputStreamReader
import java.io.Writer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.stream.XMLInputFactory
import javax.xml.stream.XMLStreamConstants
import javax.xml.stream.XMLStreamReader

/**
 * Listens on the loopback address, and an accept loop gives each connection a Session on its own
 * daemon thread, which stays in sessions while it lives. A session becomes authenticated when SASL
 * PLAIN succeeds, which sets localpart, and becomes bound when an iq bind sets fullJid. The
 * features it offers, its iq answers and its message relay all depend on that state. push and
 * relayed messages both go through route, which matches sessions by lowercased bare JID.
 */
class XmppServer(port: Int = 0, val domain: String, private val login: (localpart: String, password: String) -> Boolean) : Push {

    private val serverSocket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val sessions = CopyOnWriteArrayList<Session>()

    val port: Int
        get() = serverSocket.localPort

    fun start() {
        thread("xmpp-accept") {
            while (!serverSocket.isClosed) {
                val socket = runCatching { serverSocket.accept() }.getOrNull() ?: break
                thread("xmpp-session") { Session(socket).also { sessions.add(it) }.run() }
            }
        }
    }

    fun stop() {
        serverSocket.close()
        sessions.forEach { it.close() }
    }

    override fun push(toProfileId: Long, subject: String, json: String) {
        val body = Base64.getMimeEncoder().encodeToString(json.toByteArray(StandardCharsets.UTF_8))
        val to = "$toProfileId@$domain"
        route(to, Element("message", CLIENT, mapOf("from" to domain, "to" to to), listOf(
            Element("subject", CLIENT, text = subject), Element("body", CLIENT, text = body))))
    }

    override fun isOnline(profileId: Long): Boolean = sessions.any { it.bareJid == "$profileId@$domain".lowercase() }

    /** Sends the stanza to every bound resource of the bare JID of [to]; offline: dropped. */
    private fun route(to: String, stanza: Element) {
        val bareJid = to.substringBefore('/').lowercase()
        sessions.filter { it.bareJid == bareJid }.forEach { it.send(stanza.toXml()) }
    }

    private inner class Session(private val socket: Socket) {

        private val writer: Writer = socket.getOutputStream().writer(StandardCharsets.UTF_8)
        private var localpart: String? = null
        private var fullJid: String? = null
        val bareJid: String?
            get() = fullJid?.substringBefore('/')?.lowercase()

        fun run() {
            try {
                val factory = XMLInputFactory.newInstance().apply {
                    setProperty(XMLInputFactory.SUPPORT_DTD, false)
                    setProperty(XMLInputFactory.IS_COALESCING, true)
                }
                val reader = factory.createXMLStreamReader(InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))
                // A restarted stream arrives as a nested <stream:stream>; whitespace keepalives are ignored text.
                while (reader.hasNext()) {
                    when (reader.next()) {
                        XMLStreamConstants.START_ELEMENT ->
                            if (reader.localName == "stream" && reader.namespaceURI == STREAMS) openStream() else handle(readElement(reader))
                        XMLStreamConstants.END_ELEMENT -> break
                    }
                }
                send("</stream:stream>")
            } catch (e: Exception) {
                // The client went away.
            } finally {
                close()
            }
        }

        fun send(xml: String) {
            try {
                synchronized(writer) {
                    writer.write(xml)
                    writer.flush()
                }
            } catch (e: Exception) {
                close()
            }
        }

        fun close() {
            sessions.remove(this)
            runCatching { socket.close() }
        }

        private fun openStream() {
            send("<stream:stream xmlns='$CLIENT' xmlns:stream='$STREAMS' id='${UUID.randomUUID()}' from='$domain' version='1.0' xml:lang='en'>")
            send(if (localpart == null) {
                "<stream:features><mechanisms xmlns='$SASL'><mechanism>PLAIN</mechanism></mechanisms></stream:features>"
            } else {
                "<stream:features><bind xmlns='$BIND'/><session xmlns='$SESSION'><optional/></session></stream:features>"
            })
        }

        private fun handle(stanza: Element) {
            // Presence stanzas, and any other stanza not matched below, are dropped without
            // effect, unlike a server following RFC 6121, which tracks presence and broadcasts it
            // to subscribers.
            when {
                stanza.name == "auth" && stanza.namespace == SASL -> authenticate(stanza)
                localpart == null -> Unit
                // This stub answers every iq itself, whatever its "to" says, while an RFC 6120
                // server delivers an iq addressed to another user's JID to that user.
                stanza.name == "iq" -> answer(stanza)
                stanza.name == "message" && fullJid != null -> stanza.attributes["to"]?.let { to ->
                    route(to, stanza.copy(attributes = stanza.attributes + ("from" to fullJid!!)))
                }
            }
        }

        /** SASL PLAIN: base64 of "authzid NUL authcid NUL password". */
        private fun authenticate(auth: Element) {
            val parts = runCatching { String(Base64.getMimeDecoder().decode(auth.text), StandardCharsets.UTF_8).split('\u0000') }.getOrNull()
            if (auth.attributes["mechanism"] == "PLAIN" && parts?.size == 3 && login(parts[1], parts[2])) {
                localpart = parts[1]
                send("<success xmlns='$SASL'/>")
            } else {
                send("<failure xmlns='$SASL'><not-authorized/></failure>")
            }
        }

        private fun answer(iq: Element) {
            val type = iq.attributes["type"]
            if (type != "get" && type != "set") return
            val id = escape(iq.attributes["id"].orEmpty())
            val from = iq.attributes["to"]?.let { " from='${escape(it)}'" }.orEmpty()
            val bind = iq.children.firstOrNull { it.namespace == BIND }
            val query = iq.children.firstOrNull()?.namespace
            when {
                bind != null && fullJid == null -> {
                    val resource = bind.child("resource")?.text?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
                    fullJid = "$localpart@$domain/$resource"
                    send("<iq type='result' id='$id'><bind xmlns='$BIND'><jid>${escape(fullJid!!)}</jid></bind></iq>")
                }
                query == SESSION || query == PING -> send("<iq type='result' id='$id'$from/>")
                query == ROSTER && type == "get" -> send("<iq type='result' id='$id'$from><query xmlns='$ROSTER'/></iq>")
                else -> send("<iq type='error' id='$id'$from><error type='cancel'><service-unavailable xmlns='$STANZAS'/></error></iq>")
            }
        }
    }

    private data class Element(
        val name: String,
        val namespace: String,
        val attributes: Map<String, String> = emptyMap(),
        val children: List<Element> = emptyList(),
        val text: String = ""
    ) {
        fun child(name: String) = children.firstOrNull { it.name == name }

        fun toXml(parentNamespace: String = CLIENT): String = buildString {
            append('<').append(name)
            if (namespace != parentNamespace) append(" xmlns='").append(escape(namespace)).append('\'')
            attributes.forEach { (key, value) -> append(' ').append(key).append("='").append(escape(value)).append('\'') }
            append('>').append(escape(text))
            children.forEach { append(it.toXml(namespace)) }
            append("</").append(name).append('>')
        }
    }

    companion object {
        private const val CLIENT = "jabber:client"
        private const val STREAMS = "http://etherx.jabber.org/streams"
        private const val SASL = "urn:ietf:params:xml:ns:xmpp-sasl"
        private const val BIND = "urn:ietf:params:xml:ns:xmpp-bind"
        private const val SESSION = "urn:ietf:params:xml:ns:xmpp-session"
        private const val PING = "urn:xmpp:ping"
        private const val ROSTER = "jabber:iq:roster"
        private const val STANZAS = "urn:ietf:params:xml:ns:xmpp-stanzas"

        /** Reads the element whose start tag the reader is on, up to its end tag. */
        private fun readElement(reader: XMLStreamReader): Element {
            val name = reader.localName
            val namespace = reader.namespaceURI.orEmpty()
            val attributes = (0 until reader.attributeCount).associate { index ->
                val prefix = reader.getAttributePrefix(index).orEmpty()
                (if (prefix.isEmpty()) "" else "$prefix:") + reader.getAttributeLocalName(index) to reader.getAttributeValue(index)
            }
            val children = mutableListOf<Element>()
            val text = StringBuilder()
            while (true) {
                when (reader.next()) {
                    XMLStreamConstants.START_ELEMENT -> children.add(readElement(reader))
                    XMLStreamConstants.CHARACTERS, XMLStreamConstants.CDATA -> text.append(reader.text)
                    // Text beside child elements is only whitespace; a leaf's text is kept as sent.
                    XMLStreamConstants.END_ELEMENT ->
                        return Element(name, namespace, attributes, children, if (children.isEmpty()) "$text" else text.trim().toString())
                }
            }
        }

        private fun escape(value: String) = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("'", "&apos;").replace("\"", "&quot;")

        private fun thread(name: String, block: () -> Unit) = Thread(block, name).apply { isDaemon = true }.start()
    }
}
