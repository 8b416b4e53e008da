package ordergoods.server;

/** Registers every endpoint of the stand-in, one group of screens a class. */
final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        CommonRoutes.register(s);
        ShopRoutes.register(s);
        MeRoutes.register(s);
        OldRoutes.register(s);
    }
}
