/*
 * Stand-in for the app's backend (the account / order / message API, the chat socket and the Qiniu
 * upload host), which can't be had. Test scope only, never part of the app. One okhttp MockWebServer
 * with a Dispatcher and its state in memory; the rules are read off the app's callers.
 *
 * - POST /<method> (every ApiManagerService call), JSON body of strings as RequestBodyUtil builds it;
 *   reply {"errcode":0,"errmsg":"...","data":...}, errcode != 0 is a refusal with a Chinese errmsg.
 *   errcodes: 40000 bad request, 40001 sign, 40100 not logged in, 40300 not allowed,
 *   40400 not found, 40401 no such method (HTTP 404), 40900 conflict.
 * - GET /chat?token=T: the chat socket (see ChatRelay).
 * - A multipart POST (any path, normally /): Qiniu's form upload; GET /<key> serves the bytes back.
 */
package com.fentano.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class FentanoServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final String[] SKILLS = {"婚姻家庭", "劳动纠纷", "交通事故", "合同纠纷", "刑事辩护",
            "房产纠纷", "债权债务", "公司法务", "知识产权", "医疗纠纷"};
    static final String LAWYER = "2", LAW_FIRM = "3";

    /** Fields a lawyer's reply carries (UserLawyerBean / RegisterLawyerBean). */
    static final List<String> LAWYER_KEYS = Arrays.asList("user_id", "user_type", "mobile", "true_name",
            "email", "avatar", "sex", "status", "province", "city", "skill", "certify_num", "introduce",
            "company", "edu", "organiz_name", "score", "card_num", "certify_front", "certify_back",
            "certify_check", "card_front", "card_back");
    /** Fields a law firm's reply carries (UserLawFirmBean / RegisterLawFirmBean). */
    static final List<String> FIRM_KEYS = new ArrayList<>(Arrays.asList("user_id", "user_type", "mobile",
            "organiz_name", "office_id", "email", "province", "city", "address", "avatar", "status", "skill",
            "scale", "score", "introduce", "certify_num", "certify_front", "certify_back", "certify_check"));
    static {
        for (int i = 1; i <= 3; i++) {
            FIRM_KEYS.addAll(Arrays.asList("card_num_" + i, "card_front_" + i, "card_back_" + i));
        }
    }
    static final List<String> LAWYER_EDIT = Arrays.asList("avatar", "true_name", "sex", "skill", "edu",
            "introduce", "organiz_name");
    static final List<String> FIRM_EDIT = Arrays.asList("avatar", "organiz_name", "skill", "introduce",
            "office_id");

    /** A refusal: becomes the errcode/errmsg of the reply. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Account {
        String password;
        final Map<String, String> f = new LinkedHashMap<>();

        String id() { return f.get("user_id"); }
        String type() { return f.get("user_type"); }
        String name() { return LAWYER.equals(type()) ? f.get("true_name") : f.get("organiz_name"); }
    }

    static class Code {
        String code, purpose;   // purpose "1" registration, "2" password reset
        long expires;           // ms
    }

    private final MockWebServer web = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    final String secret = Long.toHexString(random.nextLong());
    private final Map<String, Account> byMobile = new LinkedHashMap<>();
    private final Map<String, Account> byId = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    /** Orders by order_no, each held as its JSON row (Order / GrabSingleBean.RowsBean keys). */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, Account> assignees = new HashMap<>();
    private final List<Map<String, String>> systemMessages = new ArrayList<>();
    private final List<Map<String, String>> feedbacks = new ArrayList<>();
    private int nextUserId = 1001, nextOrder = 1;
    final QiniuStore qiniu = new QiniuStore(this);
    final ChatRelay chat = new ChatRelay(this);

    public FentanoServer() {
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    /** Starts on a free port of 127.0.0.1. */
    public void start() throws IOException {
        web.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** e.g. "http://127.0.0.1:PORT", the value for the fentano.server property and the Qiniu domain. */
    public String url() {
        return "http://127.0.0.1:" + web.getPort();
    }

    public void shutdown() throws IOException {
        chat.closeAll();
        web.shutdown();
    }

    // ---------------------------------------------------------------- HTTP

    private MockResponse handle(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        String contentType = request.getHeader("Content-Type");
        try {
            if (path.equals("/chat")) {
                return chat.upgrade(request.getRequestUrl().queryParameter("token"));
            }
            if ("POST".equals(request.getMethod()) && contentType != null
                    && contentType.startsWith("multipart/form-data")) {
                return qiniu.upload(contentType, request.getBody().readByteArray());
            }
            if (!"POST".equals(request.getMethod())) {
                return qiniu.download(request.getRequestUrl());   // GET /<key>
            }
            Map<String, String> p = parse(request.getBody().readUtf8());
            checkSign(path, p);
            Object data;
            synchronized (this) {
                data = call(path.substring(1), p);
            }
            return envelope(200, 0, data instanceof String ? (String) data : "ok",
                    data instanceof String ? null : data);
        } catch (Refusal r) {
            return envelope(r.code == 40401 ? 404 : 200, r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(500, 50000, "服务器错误", null);
        }
    }

    static MockResponse envelope(int status, int errcode, String errmsg, Object data) {
        return json(status, GSON.toJson(map("errcode", errcode, "errmsg", errmsg, "data", data)));
    }

    static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    static Map<String, String> parse(String body) {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            Map<String, String> p = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (!e.getValue().isJsonNull()) {
                    p.put(e.getKey(), e.getValue().getAsString());
                }
            }
            return p;
        } catch (RuntimeException e) {
            throw new Refusal(40000, "请求格式错误");
        }
    }

    /**
     * Rebuilds RequestBodyUtil's sign: md5 of "k=v&" over the sorted keys (all but sign) plus
     * "key=" + md5("302" + timestamp).
     * A missing sign is refused. A mismatch is only logged: the client signs a null field as "null"
     * but Gson leaves it out of the body, so a request with such a field can't be verified here.
     */
    void checkSign(String where, Map<String, String> p) {
        String sign = p.get("sign");
        refuseIf(sign == null || sign.isEmpty(), 40001, "签名缺失");
        refuseIf(!"302".equals(p.get("appid")), 40001, "appid错误");
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) {
                s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        long ts = number(p.get("timestamp"), -1);
        refuseIf(ts < 0, 40001, "时间戳错误");
        if (!sign.equals(md5(s + "key=" + md5("302" + ts)))) {
            System.err.println("FentanoServer: sign mismatch on " + where
                    + " (a field null on the client is signed but not sent; accepted)");
        }
    }

    private Object call(String method, Map<String, String> p) {
        switch (method) {
            case "checkMobileRegister":
                refuseIf(byMobile.containsKey(need(p, "mobile", "手机号")), 40900, "该手机号已注册");
                return "该手机号可以注册";
            case "getVerificationCode": return sendCode(p);
            case "verificationCode":
                checkCode(need(p, "mobile", "手机号"), purpose(p.get("type")), need(p, "vcode", "验证码"));
                return "验证成功";
            case "resetPassword": return resetPassword(p);
            case "registerLawyer": return register(p, LAWYER);
            case "registerLawFirm": return register(p, LAW_FIRM);
            case "loginLawyer": return login(p, LAWYER);
            case "loginLawFirm": return login(p, LAW_FIRM);
            case "lawyerInfo": return reply(caller(p, LAWYER), p.get("token"));
            case "lawfirmInfo": return reply(caller(p, LAW_FIRM), p.get("token"));
            case "updateInfo": return updateInfo(p);
            case "lawyerAuth": return certification(p, LAWYER);
            case "lawFirmAuth": return certification(p, LAW_FIRM);
            case "getLawyerField": return skills();
            case "getQiNiuToken": return qiniu.token(need(p, "key", "空间名"));
            case "getQiNiuImgUrl": return qiniu.privateUrl(need(p, "pic", "图片地址"));
            case "grabSingle": return grabSingle(p);
            case "grabConfirm": return grabConfirm(p);
            case "orderList": return page(ordersOf(caller(p, null)), p);
            case "orderDetail": return orderDetail(p);
            case "systemMsg": return page(new ArrayList<Object>(systemMessages), p);
            case "feedback": return feedback(p);
            case "userInfo": return userInfo(p);
            default: throw new Refusal(40401, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- accounts

    /** Type "1" asks for a registration code; every other type (the app sends "3" and a long literal) a reset. */
    static String purpose(String type) {
        return "1".equals(type) ? "1" : "2";
    }

    private String sendCode(Map<String, String> p) {
        String mobile = need(p, "mobile", "手机号");
        refuseIf(!mobile.matches("1\\d{10}"), 40000, "手机号格式不正确");
        String purpose = purpose(p.get("type"));
        refuseIf(purpose.equals("1") && byMobile.containsKey(mobile), 40900, "该手机号已注册");
        refuseIf(purpose.equals("2") && !byMobile.containsKey(mobile), 40400, "该手机号未注册");
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.purpose = purpose;
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        codes.put(mobile, c);   // "sent" by SMS: lastCode(mobile) reads it
        return "验证码已发送";
    }

    private void checkCode(String mobile, String purpose, String code) {
        Code c = codes.get(mobile);
        refuseIf(c == null || !c.purpose.equals(purpose) || !c.code.equals(code), 40000, "验证码错误");
        refuseIf(c.expires < System.currentTimeMillis(), 40000, "验证码已过期");
    }

    private String resetPassword(Map<String, String> p) {
        String mobile = need(p, "mobile", "手机号");
        checkCode(mobile, "2", need(p, "verify", "验证码"));
        Account a = byMobile.get(mobile);
        refuseIf(a == null, 40400, "该手机号未注册");
        a.password = password(p);
        codes.remove(mobile);
        return "密码重置成功";
    }

    private static String password(Map<String, String> p) {
        String pwd = need(p, "password", "密码");
        refuseIf(!pwd.equals(p.get("repassword")), 40000, "两次输入的密码不一致");
        return pwd;
    }

    private Object register(Map<String, String> p, String type) {
        String mobile = need(p, "mobile", "手机号");
        refuseIf(byMobile.containsKey(mobile), 40900, "该手机号已注册");
        refuseIf(p.containsKey("user_type") && !type.equals(p.get("user_type")), 40000, "用户类型错误");
        checkCode(mobile, "1", need(p, "vcode", "验证码"));
        String pwd = password(p);
        Account a = LAWYER.equals(type) ? newAccount(mobile, pwd, LAWYER, "true_name", need(p, "true_name", "姓名"))
                : newAccount(mobile, pwd, LAW_FIRM, "organiz_name", need(p, "organiz_name", "律所名称"));
        copy(p, a, LAWYER.equals(type) ? Arrays.asList("skill", "certify_num", "avatar", "sex")
                : Arrays.asList("skill", "certify_num", "avatar", "scale", "address"));
        codes.remove(mobile);
        return reply(a, newToken(a));
    }

    Account newAccount(String mobile, String password, String type, String nameKey, String name) {
        if (byMobile.containsKey(mobile)) {
            throw new IllegalStateException("mobile taken: " + mobile);   // callers refuse first
        }
        Account a = new Account();
        a.password = password;
        a.f.put("user_id", String.valueOf(nextUserId++));
        a.f.put("user_type", type);
        a.f.put("mobile", mobile);
        a.f.put(nameKey, name);
        a.f.put("status", "2");   // 1 certified, 2 not certified, 3 under review
        if (LAW_FIRM.equals(type)) {
            a.f.put("office_id", a.id());
        }
        byMobile.put(mobile, a);
        byId.put(a.id(), a);
        return a;
    }

    String newToken(Account a) {
        String token = md5(secret + a.id() + random.nextLong());
        byToken.put(token, a);
        return token;
    }

    private Object login(Map<String, String> p, String type) {
        Account a = byMobile.get(need(p, "mobile", "手机号"));
        refuseIf(a == null || !a.password.equals(need(p, "password", "密码")), 40000, "手机号或密码错误");
        String askedType = p.containsKey("user_type") ? p.get("user_type") : type;
        refuseIf(!type.equals(a.type()) || !type.equals(askedType), 40300,
                LAWYER.equals(a.type()) ? "该账号是律师账号" : "该账号是律所账号");
        copy(p, a, Arrays.asList("device_token", "latitude", "longitude"));
        return reply(a, newToken(a));
    }

    /** The token's user, of the given type (null: any type). */
    private Account caller(Map<String, String> p, String type) {
        Account a = p.get("token") == null ? null : byToken.get(p.get("token"));
        refuseIf(a == null, 40100, "请先登录");
        refuseIf(type != null && !type.equals(a.type()), 40300, "账号类型不符");
        return a;
    }

    /** Stores the fields of p named in keys (those not sent stay as they are). */
    private static void copy(Map<String, String> p, Account a, List<String> keys) {
        for (String k : keys) {
            if (p.containsKey(k)) {
                a.f.put(k, p.get(k));
            }
        }
    }

    /** The bean's fields; card numbers Base64-encoded (the auth screens decode them). */
    static Map<String, String> reply(Account a, String token) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : LAWYER.equals(a.type()) ? LAWYER_KEYS : FIRM_KEYS) {
            String v = a.f.get(k);
            if (v != null && k.startsWith("card_num")) {
                v = Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8));
            }
            m.put(k, v);
        }
        m.put("token", token);
        return m;
    }

    private String updateInfo(Map<String, String> p) {
        Account a = caller(p, null);
        copy(p, a, LAWYER.equals(a.type()) ? LAWYER_EDIT : FIRM_EDIT);
        return "修改成功";
    }

    private String certification(Map<String, String> p, String type) {
        Account a = caller(p, type);
        refuseIf("1".equals(a.f.get("status")), 40900, "已认证，无需重复提交");
        refuseIf("3".equals(a.f.get("status")), 40900, "认证审核中，请耐心等待");
        List<String> fields = new ArrayList<>();
        for (String k : LAWYER.equals(type) ? LAWYER_KEYS : FIRM_KEYS) {
            if (k.startsWith("certify_") || k.startsWith("card_")) {
                fields.add(k);
                // a firm's second and third partner are optional
                if (!k.endsWith("_2") && !k.endsWith("_3")) {
                    need(p, k, "认证资料");
                }
                refuseIf(k.startsWith("card_num") && p.containsKey(k) && !p.get(k).matches("\\d{17}[\\dXx]"),
                        40000, "身份证号格式不正确");
            }
        }
        copy(p, a, fields);
        a.f.put("status", "3");
        return "提交成功，请等待审核";
    }

    private static List<Object> skills() {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < SKILLS.length; i++) {
            list.add(map("name", SKILLS[i], "value", String.valueOf(i + 1)));
        }
        return list;
    }

    private Map<String, String> userInfo(Map<String, String> p) {
        Account a = byId.get(need(p, "user_id", "用户ID"));
        refuseIf(a == null, 40400, "用户不存在");
        String fields = p.containsKey("field") ? p.get("field") : "true_name,avatar";
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : fields.split(",")) {
            k = k.trim();
            if (k.equals("true_name")) {
                m.put(k, a.name());   // a firm's name is its organiz_name
            } else if (k.equals("avatar") || k.equals("user_type")) {
                m.put(k, a.f.get(k));
            }
        }
        return m;
    }

    // ---------------------------------------------------------------- orders, messages

    private Map<String, Object> grabSingle(Map<String, String> p) {
        caller(p, LAWYER);
        return page(ordersOf(null), p);
    }

    private String grabConfirm(Map<String, String> p) {
        Account a = caller(p, LAWYER);
        refuseIf(!"1".equals(a.f.get("status")), 40300, "请先完成律师认证");
        String no = need(p, "order_no", "订单号");
        refuseIf(!orders.containsKey(no), 40400, "订单不存在");
        refuseIf(assignees.containsKey(no), 40900, "订单已被抢");
        assignees.put(no, a);
        orders.get(no).put("state", 3);   // 进行中
        return "抢单成功";
    }

    private Map<String, Object> orderDetail(Map<String, String> p) {
        Account a = caller(p, null);
        Map<String, Object> o = orders.get(need(p, "order_no", "订单号"));
        refuseIf(o == null, 40400, "订单不存在");
        refuseIf(assignees.get(o.get("order_no")) != a, 40300, "无权查看该订单");
        Map<String, Object> m = new LinkedHashMap<>(o);
        for (String k : Arrays.asList("user_name", "mobile", "avatar")) {
            m.put("buyer_" + k, m.remove(k));
        }
        return m;
    }

    /** Copies of the orders assigned to a (null: the open ones), newest first. */
    private List<Object> ordersOf(Account a) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (assignees.get(o.get("order_no")) == a) {
                rows.add(0, new LinkedHashMap<>(o));
            }
        }
        return rows;
    }

    /** {rows, total} of one page; page_num counts from 1, page_size defaults to 10. */
    private static Map<String, Object> page(List<Object> all, Map<String, String> p) {
        int size = (int) Math.max(1, number(p.get("page_size"), 10));
        int num = (int) Math.max(1, number(p.get("page_num"), 1));
        int from = Math.min(all.size(), (num - 1) * size);
        return map("rows", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "total", all.size());
    }

    private String feedback(Map<String, String> p) {
        need(p, "content", "反馈内容");
        Account a = p.get("token") == null ? null : byToken.get(p.get("token"));
        feedbacks.add(map("device", p.get("device"), "version", p.get("version"), "phone_brand",
                p.get("phone_brand"), "phone_system_ver", p.get("phone_system_ver"), "contact_way",
                p.get("contact_way"), "content", p.get("content"), "user_id", a == null ? null : a.id(),
                "create_time", now()));
        return "反馈成功";
    }

    // ---------------------------------------------------------------- helpers

    /** A LinkedHashMap of key, value, key, value... (typed as the caller needs). */
    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... kv) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    static void refuseIf(boolean refused, int code, String errmsg) {
        if (refused) {
            throw new Refusal(code, errmsg);
        }
    }

    static String need(Map<String, String> p, String key, String what) {
        String v = p.get(key);
        refuseIf(v == null || v.trim().isEmpty(), 40000, "请填写" + what);
        return v;
    }

    static long number(String s, long dflt) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Account byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    synchronized Account byId(String id) {
        return byId.get(id);
    }

    // ---------------------------------------------------------------- for tests and the start

    /** The last code "sent" by SMS to this mobile (null if none), as the phone would show it. */
    public synchronized String lastCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    /** Creates a lawyer (not certified); returns its user_id. */
    public synchronized String createLawyer(String mobile, String password, String trueName) {
        return newAccount(mobile, password, LAWYER, "true_name", trueName).id();
    }

    /** Creates a law firm (not certified); returns its user_id. */
    public synchronized String createLawFirm(String mobile, String password, String organizName) {
        return newAccount(mobile, password, LAW_FIRM, "organiz_name", organizName).id();
    }

    /** Opens a session as the app's login does: a new token, or null if mobile/password don't match. */
    public synchronized String login(String mobile, String password) {
        Account a = byMobile.get(mobile);
        return a == null || !a.password.equals(password) ? null : newToken(a);
    }

    /** The back office's review: status "1" (certified). */
    public synchronized void certify(String mobile) {
        byMobile.get(mobile).f.put("status", "1");
    }

    /** A copy of the user's stored fields (card numbers plain, no password), or null. */
    public synchronized Map<String, String> user(String mobile) {
        Account a = byMobile.get(mobile);
        return a == null ? null : new LinkedHashMap<>(a.f);
    }

    /** A client places an open order (state 2, waiting for a lawyer); returns its order_no. */
    public String placeOrder(int orderType, String userName, String mobile, String avatar, String desc,
                             String address, String meetTime) {
        return placeOrderFor(null, orderType, userName, mobile, avatar, desc, address, meetTime);
    }

    /** A client places an order for the lawyer or firm of assigneeMobile (state 3, in progress). */
    public synchronized String placeOrderFor(String assigneeMobile, int orderType, String userName, String mobile,
                                             String avatar, String desc, String address, String meetTime) {
        Account assignee = assigneeMobile == null ? null : byMobile.get(assigneeMobile);
        if (orderType < 1 || orderType > 4 || assignee == null && assigneeMobile != null) {
            throw new IllegalArgumentException("order_type 1..4, assignee a user");
        }
        String no = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextOrder++);
        orders.put(no, map("order_no", no, "order_type", orderType, "state", assignee == null ? 2 : 3,
                "user_name", userName, "mobile", mobile, "avatar", avatar, "desc", desc, "address", address,
                "meet_time", meetTime, "create_time", now(), "score", null));
        if (assignee != null) {
            assignees.put(no, assignee);
        }
        return no;
    }

    /** A copy of the order's fields (order_type/state Integer) plus assignee_id, or null. */
    public synchronized Map<String, Object> order(String orderNo) {
        if (!orders.containsKey(orderNo)) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>(orders.get(orderNo));
        m.put("assignee_id", assignees.containsKey(orderNo) ? assignees.get(orderNo).id() : null);
        return m;
    }

    /** Posts a system message (newest first in systemMsg). */
    public synchronized void postSystemMessage(String title, String content, String subject, String pic,
                                               String link) {
        systemMessages.add(0, map("title", title, "content", content, "create_time", now(), "pic", pic,
                "link", link, "subject", subject));
    }

    /** The feedback kept so far (device, version, phone_brand, phone_system_ver, contact_way, content, ...). */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** The bytes uploaded under this Qiniu key, or null. */
    public byte[] file(String key) {
        return qiniu.bytes(key);
    }

    /** The chat socket's address for a token (OkHttp's newWebSocket takes http:// URLs). */
    public String chatUrl(String token) {
        return url() + "/chat?token=" + token;
    }

    /** Delivers a text message from one user to another, as if sent on the socket. */
    public void sendChat(String fromUserId, String toUserId, String text) {
        chat.deliver(Integer.parseInt(fromUserId), Integer.parseInt(toUserId), text);
    }
}
