/*
 * Starts the two stand-in servers together on 127.0.0.1 (the REST backend and the XMPP server it
 * pushes through) and points the app's settings at them; main() runs them alone.
 */
package stubs.server

object StubServers {
    lateinit var rest: RestServer
    lateinit var xmpp: XmppServer

    /**
     * Starts them once per class loader (each test sandbox has its own); every call points
     * fiix.serverHost, fiix.jabberHost and fiix.jabberPort at them.
     */
    @Synchronized
    fun start(restPort: Int = 0, xmppPort: Int = 0) {
        if (!::rest.isInitialized) {
            rest = RestServer(restPort).start()
            xmpp = XmppServer(xmppPort, "messenger.example", rest::checkXmppLogin).also { it.start() }
            rest.push = xmpp
        }
        System.setProperty("fiix.serverHost", rest.baseUrl)
        System.setProperty("fiix.jabberHost", "127.0.0.1")
        System.setProperty("fiix.jabberPort", xmpp.port.toString())
    }
}

fun main(args: Array<String>) {
    StubServers.start(args.getOrNull(0)?.toInt() ?: 8080, args.getOrNull(1)?.toInt() ?: 5222)
    println("REST ${StubServers.rest.baseUrl}  XMPP 127.0.0.1:${StubServers.xmpp.port} (domain messenger.example)")
    Thread.currentThread().join()
}
