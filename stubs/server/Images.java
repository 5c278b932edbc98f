// Stand-in server (the app's own server can't be had): the images that pods name, served as plain
// solid-colour PNG placeholders generated per path; only paths that the seed's products, brands
// and categories name exist.
package server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Images {

    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();

    private Images() {}

    static void register(StandInServer server) {
        server.add("GET", "/images/{kind}/{file}", Images::image);
    }

    static String product(int productId, int n) {
        return "/images/products/" + productId + "-" + n + ".png";
    }

    static String logo(int brandId) {
        return "/images/brands/" + brandId + ".png";
    }

    static String background(int brandId) {
        return "/images/backgrounds/" + brandId + ".png";
    }

    static String category(String slug) {
        return "/images/categories/" + slug + ".png";
    }

    /** The width and height for an image path, by its kind. */
    static int[] size(Seed seed, String path) {
        return seed.imageSize(path.split("/")[2]);
    }

    /** GET /images/{kind}/{file}: a PNG for a path the seed names, else 404. */
    static Answer image(Call call) {
        String kind = call.vars.get("kind");
        String file = call.vars.get("file");
        if (!file.endsWith(".png") || !exists(call.seed, kind, file.substring(0, file.length() - 4))) {
            throw ApiError.notFound("No such image: " + call.path);
        }
        return Answer.png(PNGS.computeIfAbsent(call.path, path -> draw(size(call.seed, path), path)));
    }

    private static boolean exists(Seed seed, String kind, String name) {
        try {
            switch (kind) {
                case "products":
                    int dash = name.indexOf('-');
                    JsonObject product = dash < 0 ? null : seed.product(Integer.parseInt(name.substring(0, dash)));
                    int n = dash < 0 ? 0 : Integer.parseInt(name.substring(dash + 1));
                    return product != null && n >= 1 && n <= product.get("images").getAsInt();
                case "brands":
                case "backgrounds":
                    return seed.brand(Integer.parseInt(name)) != null;
                case "categories":
                    for (JsonObject category : seed.categories()) {
                        if (category.get("slug").getAsString().equals(name)) {
                            return true;
                        }
                        for (JsonObject child : seed.children(category)) {
                            if (child.get("slug").getAsString().equals(name)) {
                                return true;
                            }
                        }
                    }
                    return false;
                default:
                    return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A solid colour picked from the path, so each image looks the same every time. */
    private static byte[] draw(int[] size, String path) {
        BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        float hue = (path.hashCode() & 0xffff) / 65536f;
        int rgb = Color.HSBtoRGB(hue, 0.3f, 0.85f);
        for (int y = 0; y < size[1]; y++) {
            for (int x = 0; x < size[0]; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
