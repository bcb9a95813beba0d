package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for every outside server the app talks to: the vendor API under /MVNFHM (members, SMS
 * codes, vehicles and their users, settings, fault records and declarations, uploaded images,
 * brands and models), the version check and its APK, the QR images of www.appserver.example and
 * the weather service. It listens on 127.0.0.1:80; the named hosts reach it through the JVM's
 * hosts file (stubs/host/hosts). Every reply comes from the state earlier requests made or from
 * catalog.json. SMS is a sign-in service: the code is kept here and printed, not sent.
 */
public class VendorServer {
    private static VendorServer instance;

    public final Map<String, Member> members = new LinkedHashMap<>();
    public final List<Role> roles = new ArrayList<>();
    public final Map<String, Map<String, String>> vehicles = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> settings = new LinkedHashMap<>();
    public final List<Map<String, String>> faultRecords = new ArrayList<>();
    public final List<Map<String, String>> declarations = new ArrayList<>();
    public final List<Map<String, String>> instructions = new ArrayList<>();
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final JSONObject catalog;
    JSONObject version;
    private final Random random = new Random();
    private int nextId = 1;

    public static class Member {
        public final String id;
        public final String phone;

        Member(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** One member's tie to one vehicle: ROLE "1" owner, "2" user; MASTER_ID is its id. */
    public static class Role {
        public final String id;
        public final String memberId;
        public final String vehicleId;
        public String role;
        public String nickname = "";
        public String userNick = "";

        Role(String id, String memberId, String vehicleId, String role) {
            this.id = id;
            this.memberId = memberId;
            this.vehicleId = vehicleId;
            this.role = role;
        }
    }

    public static synchronized VendorServer start() throws IOException {
        if (instance == null) {
            instance = new VendorServer();
        }
        return instance;
    }

    private VendorServer() throws IOException {
        try {
            catalog = new JSONObject(new String(Files.readAllBytes(
                    new File("stubs/host/standin/catalog.json").toPath()), StandardCharsets.UTF_8));
            version = catalog.getJSONObject("version");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Forgets every member, vehicle and record, so each test starts from nothing. */
    public synchronized void reset() throws JSONException {
        members.clear();
        roles.clear();
        vehicles.clear();
        settings.clear();
        faultRecords.clear();
        declarations.clear();
        instructions.clear();
        images.clear();
        smsCodes.clear();
        version = catalog.getJSONObject("version");
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void publishVersion(int code, String name) throws JSONException {
        version = new JSONObject().put("VERSION_CODE", code).put("VERSION_NAME", name);
    }

    public synchronized Member member(String phone) {
        Member member = members.get(phone);
        if (member == null) {
            member = new Member("M" + nextId++, phone);
            members.put(phone, member);
        }
        return member;
    }

    public synchronized Role bind(String memberId, String vehicleId, String role) {
        Role tie = new Role("R" + nextId++, memberId, vehicleId, role);
        roles.add(tie);
        return tie;
    }

    Role role(String memberId, String vehicleId) {
        for (Role tie : roles) {
            if (tie.memberId.equals(memberId) && tie.vehicleId.equals(vehicleId)) {
                return tie;
            }
        }
        return null;
    }

    Role owner(String vehicleId) {
        for (Role tie : roles) {
            if (tie.vehicleId.equals(vehicleId) && tie.role.equals("1")) {
                return tie;
            }
        }
        return null;
    }

    Member memberById(String id) {
        for (Member member : members.values()) {
            if (member.id.equals(id)) {
                return member;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] file = null;
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            file = parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        System.out.println("[vendor stand-in] " + path + " " + params);
        byte[] reply;
        String type = "application/json;charset=UTF-8";
        try {
            synchronized (this) {
                if (path.endsWith(".png")) {
                    // Any path ending in .png gets a freshly drawn 200 by 200 QR code of that
                    // path's own URL, not a stored image file.
                    reply = qrImage("http://www.appserver.example" + path);
                    type = "image/png";
                } else if (path.endsWith(".apk")) {
                    // The body is a short text naming the version, sent with the package-archive
                    // content type although it is not an Android package.
                    reply = ("APK " + version.getString("VERSION_NAME")).getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.android.package-archive";
                } else if (path.startsWith("/MVNFHM/static/") || path.startsWith("/MVNFHM//static/")) {
                    // Static pages only echo their own path in a bare HTML body.
                    reply = ("<html><body>" + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=UTF-8";
                } else {
                    reply = answer(path, params, file).toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply.length == 0 ? 404 : 200, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private JSONObject answer(String path, Map<String, String> p, byte[] file) throws JSONException {
        String memberId = p.getOrDefault("MEMBER_ID", "");
        String vehicleId = p.getOrDefault("VEHICLE_ID", "");
        JSONObject ok = new JSONObject().put("result", "1");
        switch (path.contains("/MVNFHM/") ? path.substring(path.lastIndexOf("/MVNFHM/") + 7) : path) {
            case "/appSendSMS/sendSMS": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("phone"), code);
                System.out.println("[vendor stand-in] SMS to " + p.get("phone") + ": " + code);
                return ok.put("message", "验证码已发送");
            }
            case "/appSendSMS/CheckSMS":
                if (p.get("check") != null && p.get("check").equals(smsCodes.get(p.get("phone")))) {
                    return ok.put("message", "验证成功");
                }
                return refuse("验证码错误");
            case "/appMember/saveMember":
                return ok.put("memberId", member(p.get("PHONE")).id);
            case "/appConnect/getConnect": {
                JSONArray list = new JSONArray();
                for (Role tie : roles) {
                    if (tie.memberId.equals(memberId)) {
                        list.put(new JSONObject().put("VEHICLE_ID", tie.vehicleId).put("ROLE", tie.role)
                                .put("NICKNAME", tie.nickname).put("MASTER_ID", tie.id));
                    }
                }
                return ok.put("varList", list);
            }
            case "/appConnect/brandJudge": {
                Role tie = role(memberId, vehicleId);
                Role owner = owner(vehicleId);
                if (tie != null) {
                    return new JSONObject().put("result", tie.role);
                }
                if (owner != null) {
                    return refuse("该车已被绑定").put("PHONE", memberById(owner.memberId).phone);
                }
                return new JSONObject().put("result", "3").put("message", "该车未绑定");
            }
            case "/appFirm/checkVe": {
                Role owner = owner(vehicleId);
                if (owner != null && role(memberId, vehicleId) == null) {
                    return refuse("该车已被绑定");
                }
                if (owner == null) {
                    bind(memberId, vehicleId, "1");
                }
                return ok.put("veh", vehicles.containsKey(vehicleId) ? "0" : "1")
                        .put("set", settings.containsKey(vehicleId) ? "0" : "1");
            }
            case "/appSetting/saveSetting":
            case "/appBlueType/setBlueType":
            case "/appBlueType/setAppName":
                settings.computeIfAbsent(vehicleId, k -> new LinkedHashMap<>()).putAll(p);
                return ok.put("message", "保存成功");
            case "/appBreakup/save":
                if (p.containsKey("CONTENT")) {
                    faultRecords.add(0, p);
                } else {
                    vehicles.computeIfAbsent(vehicleId, k -> new LinkedHashMap<>()).putAll(p);
                }
                return ok.put("message", "保存成功");
            case "/appBreakup/getlist": {
                JSONArray list = new JSONArray();
                int line = Integer.parseInt(p.getOrDefault("line", "0"));
                int number = Integer.parseInt(p.getOrDefault("number", "8"));
                for (Map<String, String> record : faultRecords) {
                    if (record.get("VEHICLE_ID").equals(vehicleId) && line-- <= 0 && number-- > 0) {
                        list.put(new JSONObject(record));
                    }
                }
                return ok.put("varList", list);
            }
            case "/appBreak/saveBreak":
                declarations.add(p);
                return ok.put("message", "提交成功");
            case "/appGetImage/saveImageAndroid": {
                if (file == null) {
                    return refuse("没有图片");
                }
                String name = "IMG" + nextId++ + ".jpg";
                images.put(name, file);
                return ok.put("returnNameString", name);
            }
            case "/appVehicle/getVehicle":
                if (p.containsKey("BRAND_ID")) {
                    return ok.put("varList", brand(p.get("BRAND_ID")).getJSONArray("models"));
                }
                if (!vehicles.containsKey(vehicleId)) {
                    return refuse("没有车辆信息");
                }
                for (String key : new String[]{"BRAND_NAME", "MODEL_NAME", "FRAMENUM", "COLOR", "VOLTAGE",
                        "TIRE_SIZE", "CAPACITY", "MOTOR_POWER", "MAX_SPEED", "LOCATION", "DEALER",
                        "DEALER_PHONE", "BUY_TIME"}) {
                    ok.put(key, vehicles.get(vehicleId).getOrDefault(key, ""));
                }
                return ok;
            case "/appVehicle/editVehicle":
                if (owner(vehicleId) == null || !owner(vehicleId).memberId.equals(memberId)) {
                    return refuse("您是用车人没有修改权限");
                }
                vehicles.computeIfAbsent(vehicleId, k -> new LinkedHashMap<>()).putAll(p);
                return ok.put("message", "修改成功");
            case "/appFirm/listBrand": {
                JSONArray list = new JSONArray();
                JSONArray brands = catalog.getJSONArray("brands");
                for (int i = 0; i < brands.length(); i++) {
                    list.put(new JSONObject().put("BRAND_ID", brands.getJSONObject(i).getString("BRAND_ID"))
                            .put("BRAND_NAME", brands.getJSONObject(i).getString("BRAND_NAME")));
                }
                return ok.put("varList", list);
            }
            case "/appMember/getContact":
                return ok.put("URL", "http://www.appserver.example/MVNFHM/static/contact.html");
            case "/appInstruct/save":
                instructions.add(p);
                return ok.put("message", "指令已保存");
            case "/appCancel/cancel": {
                Role owner = owner(vehicleId);
                if (owner == null || !owner.memberId.equals(memberId)) {
                    return refuse("改用户不是车主，不具有取消绑定权限");
                }
                roles.removeIf(tie -> tie.vehicleId.equals(vehicleId));
                vehicles.remove(vehicleId);
                settings.remove(vehicleId);
                return ok.put("message", "解绑成功");
            }
            case "/appConnect/editNickName":
            case "/appConnect/deleteRole":
                for (Role tie : new ArrayList<>(roles)) {
                    if (tie.id.equals(p.get("MASTER_ID")) && tie.memberId.equals(memberId)) {
                        if (path.endsWith("deleteRole")) {
                            roles.remove(tie);
                        } else {
                            tie.nickname = p.getOrDefault("NICKNAME", "");
                        }
                        return ok.put("message", "操作成功");
                    }
                }
                return refuse("没有该车辆");
            case "/appConnect/getNickName": {
                Role tie = role(memberId, vehicleId);
                return tie == null ? refuse("没有该车辆") : ok.put("NICKNAME", tie.nickname);
            }
            case "/appMaster/list": {
                Role owner = owner(vehicleId);
                if (owner == null) {
                    return refuse("没有该车辆");
                }
                JSONArray list = new JSONArray();
                for (Role tie : roles) {
                    if (tie.vehicleId.equals(vehicleId) && tie.role.equals("2")) {
                        list.put(new JSONObject().put("PHONE", memberById(tie.memberId).phone)
                                .put("NICKNAME", tie.userNick));
                    }
                }
                return ok.put("pd", new JSONObject().put("PHONE", memberById(owner.memberId).phone))
                        .put("varList", list);
            }
            case "/appMaster/pull":
            case "/appMaster/push":
            case "/appMaster/yield":
            case "/appMaster/editNick": {
                Role owner = owner(vehicleId);
                if (owner == null || !owner.memberId.equals(memberId)) {
                    return refuse("您不是该车车主");
                }
                Member other = member(p.getOrDefault("PHONE", ""));
                Role tie = role(other.id, vehicleId);
                if (path.endsWith("pull")) {
                    if (tie != null) {
                        return refuse("该用户已是用车人");
                    }
                    bind(other.id, vehicleId, "2").userNick = p.getOrDefault("NICKNAME", "");
                    return ok.put("message", "加入成功");
                }
                if (tie == null || !tie.role.equals("2")) {
                    return refuse("该用户不是用车人");
                }
                if (path.endsWith("push")) {
                    roles.remove(tie);
                } else if (path.endsWith("yield")) {
                    tie.role = "1";
                    owner.role = "2";
                } else {
                    tie.userNick = p.getOrDefault("NICKNAME", "");
                }
                return ok.put("message", "操作成功");
            }
            case "/appGpsVehicle/getVersion":
                return new JSONObject(version.toString())
                        .put("URL", "http://www.vendor.example/MVNFHM/upload/app/carbaobiao.apk");
            case "/weather_mini": {
                JSONObject weather = catalog.getJSONObject("weather").optJSONObject(p.getOrDefault("city", ""));
                if (weather == null) {
                    return new JSONObject().put("desc", "invilad-citykey").put("status", 1002);
                }
                return new JSONObject().put("desc", "OK").put("data", new JSONObject()
                        .put("city", p.get("city")).put("forecast", new JSONArray().put(weather)));
            }
            default:
                return refuse("没有该接口");
        }
    }

    private JSONObject brand(String id) throws JSONException {
        JSONArray brands = catalog.getJSONArray("brands");
        for (int i = 0; i < brands.length(); i++) {
            if (brands.getJSONObject(i).getString("BRAND_ID").equals(id)) {
                return brands.getJSONObject(i);
            }
        }
        return new JSONObject().put("models", new JSONArray());
    }

    private static JSONObject refuse(String message) throws JSONException {
        return new JSONObject().put("result", "0").put("message", message);
    }

    private static byte[] qrImage(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 200; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException e) {
            throw new IOException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Puts the text fields into params and returns the bytes of the file field, if any. */
    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4, part.length() - 2);
            if (part.substring(0, headerEnd).contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
