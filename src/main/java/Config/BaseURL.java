package Config;

/** Where the product images are served from: this machine (see stubs/images in the README). */
public class BaseURL {
    /**
     * localhost is the machine running the app; under Robolectric, the test host.
     */
    public static final String IMG_PRODUCT_URL = "http://localhost:8080/";
}
