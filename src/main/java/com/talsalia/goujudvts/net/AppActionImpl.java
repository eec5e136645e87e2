/*
 * Builds and sends every client call to the backend as an asynchronous Volley request that reports
 * back only through the caller's listener and errorListener. Each method puts together a relative
 * path and query string, appends a sign, prefixes a base URL, wraps the result in a
 * JsonObjectRequest with the same retry policy and adds it to the shared queue. User-side calls
 * identify themselves with the phone from the shared UserConfig plus Configure.agent_id, and sign
 * over the action name, that phone, Configure.sign_key and agent_id. Trader and agent calls
 * instead use a caller-supplied login name and sign without agent_id. The isJD and IsDL flags on
 * UserConfig are read at call time to choose the path prefix.
 */
package com.talsalia.goujudvts.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.talsalia.goujudvts.App;
import com.talsalia.goujudvts.entity.Configure;
import com.talsalia.goujudvts.entity.UserConfig;
import com.talsalia.goujudvts.tools.MD5;

import java.io.File;
import java.io.IOException;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 *  客户端接口类
 */

public class AppActionImpl implements AppAction{
    /**
     * Taken from App once, when the instance is built. Every method adds its request here, so all
     * calls share one Volley queue, its worker threads and its delivery. Requests are never queued
     * on any other object.
     */
    RequestQueue requestQueue = App.getRequestQueue();
    /**
     * The UserConfig.instance() object, captured once. phone, isJD and IsDL are read from it each
     * time a method runs, so changes made to this same object after construction show up in the
     * next request without rebuilding AppActionImpl.
     */
    private UserConfig config = UserConfig.instance();
    /**
     * context is neither stored nor read. All setup is done by the two field initialisers above,
     * so creating an instance costs only those two lookups.
     */
    public AppActionImpl(Context context) {

    }

    /**
     * Registers a phone number. The query carries phone, the encoded pwd, the vcode the user
     * received, agent_id and sign. The method returns at once, and the server's JSON answer later
     * reaches listener; timeouts, HTTP errors and unparseable replies reach errorListener instead.
     */
    @Override
    public void Register(String phone, String pwd, String vcode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Only pwd goes through Uri.encode, so a password containing '&', '=' or a space stays one
        // value; phone and vcode are appended exactly as given. The sign is MD5.toMD5 over
        // "userReg" + phone + sign_key + agent_id. It covers only the action name and identity,
        // not pwd or vcode, so changing those values never changes the sign.
        String redict = new StringBuffer()
                .append("User/userReg?phone=" + phone)
                .append("&pwd=" + Uri.encode(pwd))
                .append("&vcode=" + vcode)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign=" + MD5.toMD5("userReg" + phone+Configure.sign_key+Configure.agent_id))
                .toString();
        // The relative path is appended directly to the base, so it must not start with a slash;
        // "User/userReg?..." becomes ".../api/User/userReg?...".
        String url = "http://203.0.113.10/api/"+redict;
        // POST with a null JSON body: every parameter travels in the URL query and nothing is sent
        // in the body. The reply is parsed as a JSONObject; a reply that is a JSON array or plain
        // text fails parsing and goes to errorListener.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        // 15000 ms initial timeout, at most one retry, backoff multiplier 1.0. Volley grows the
        // timeout by timeout × multiplier, so the retry waits 15000 + 15000 × 1.0 = 30000 ms, up
        // to about 45 s in all before errorListener is called. A retried call can reach the server
        // twice.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // Queuing is the last step; after this the request belongs to the queue, and the method
        // returns without waiting for any answer.
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Logs in with phone and password. This is the same sequence as Register without vcode; the
     * sign input starts with "userLogin" instead of "userReg", so each action has its own sign
     * even for the same phone.
     */
    @Override
    public void Login(String phone, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // pwd is encoded for the same reason as in Register; phone is appended raw and appears
        // both in the query and in the sign input.
        String redict = new StringBuffer()
                .append("User/userLogin?phone=" + phone)
                .append("&pwd=" + Uri.encode(pwd))
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign=" + MD5.toMD5("userLogin" + phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Starts an outgoing call from the stored phone to called. phone and caller are both filled
     * from config.phone, so the caller is always the signed-in number, never a value passed in.
     */
    @Override
    public void OutGoingCall(String called,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The sign uses the action name "call" and config.phone; called is in the query but not in
        // the sign.
        String redict = new StringBuffer()
                .append("Voip/call?phone="+config.phone)
                .append("&caller=" + config.phone)
                .append("&called=" + called)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("call"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same call request as the overload above, plus the caller's position. lat and lnt are floats
     * turned to text by string concatenation, so 31.5f is sent as "31.5", and they too stay
     * outside the sign.
     */
    @Override
    public void OutGoingCall(String called,float lat,float lnt, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Voip/call?phone="+config.phone)
                .append("&caller=" + config.phone)
                .append("&called=" + called)
                .append("&lat="+lat)
                .append("&lnt="+lnt)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("call"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Recharges the account for phone with a card number and card password, plus caller-supplied
     * id and type. Unlike most calls here, the identity comes from the phone argument rather than
     * config.phone.
     */
    @Override
    public void AccountRecharge(String phone, String cardNum, String cardPwd,String id,String type,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // phone is used three times: as phone, as the recharge target to, and in the sign.
        // cardNum, cardPwd, id and type are appended as given.
        String redict = new StringBuffer()
                .append("Pay/recharge?phone="+phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&to=" + phone)
                .append("&cardnum=" + cardNum)
                .append("&cardpwd=" + cardPwd)
                .append("&id="+id)
                .append("&type="+type)
                .append("&sign="+MD5.toMD5("recharge"+phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches the account record for the stored phone from User/getUser. The sign input "getUser"
     * + phone + key + agent_id is the same one getUserInfo builds for Fx/getUser; only the path
     * tells the two apart.
     */
    @Override
    public void AccountQuery(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/getUser?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getUser"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests Ad/getAd for the stored phone. It takes no arguments beyond the listeners; the
     * whole query is identity plus sign.
     */
    @Override
    public void AccountInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Ad/getAd?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getAd" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests More/moreIco for the stored phone; only identity and sign are sent.
     */
    @Override
    public void AccountMore(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("More/moreIco?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("moreIco" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Asks the server to send a verification message to phone. That phone, not config.phone, is
     * signed, so this works before any phone is stored in UserConfig.
     */
    @Override
    public void VerifyCode(String phone, String time, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // &time is filled from Configure.vcode_time and appended after the sign; parameter order
        // in the query has no effect on what is signed.
        String redict = new StringBuffer()
                .append("Msg/sendMsg?phone="+phone)
                .append("&agent_id=" + Configure.agent_id)

                .append("&sign="+MD5.toMD5("sendMsg"+phone+Configure.sign_key+Configure.agent_id))
                .append("&time="+Configure.vcode_time)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests User/findPwd for phone with the received vcode. Like VerifyCode it signs the phone
     * argument, so it does not depend on a stored login.
     */
    @Override
    public void BackPwd(String phone, String vcode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/findPwd?phone="+phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&vcode="+vcode)
                .append("&sign="+MD5.toMD5("findPwd" + phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sets a new password for the stored phone after verification. pwd is encoded, vcode is
     * appended raw, and the sign uses "rePwd" with config.phone.
     */
    @Override
    public void ReTakePwd(String vcode, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/rePwd?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&pwd="+Uri.encode(pwd))
                .append("&vcode="+vcode)
                .append("&sign="+MD5.toMD5("rePwd" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches More/help for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetHelpInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("More/help?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("help" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Checks for an app update. model is fixed to android and v carries the caller's version text
     * as given, for example "&v=1.2"; neither is part of the sign.
     */
    @Override
    public void UpdateVersion(String version, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("More/updateApp?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&model=android")
                .append("&v="+version)
                .append("&sign="+MD5.toMD5("updateApp" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches More/aboutUs for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetAboutInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("More/aboutUs?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("aboutUs" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Ad/getFindUrl for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetFoundUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Ad/getFindUrl?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getFindUrl" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Requests Voip/callbackNum for the stored phone. The query starts directly after "?" with
     * phone=, so no empty first parameter is produced.
     */
    @Override
    public void GetBackNum(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Voip/callbackNum?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("callbackNum"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads one page of Voip/callLog for the stored phone. page is a String and is passed as given
     * as p.
     */
    @Override
    public void loadCallRecord(String page, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // num is always sent with an empty value; paging here is controlled only by p.
        String redict = new StringBuffer()
                .append("Voip/callLog?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&p="+page)
                .append("&num=")
                .append("&sign="+MD5.toMD5("callLog"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Datk/getCate for the stored phone. Its sign input equals the ones built by
     * GetJinDMeua and GetSj_MeuaList, because all three sign the same action name "getCate".
     */
    @Override
    public void GetTBMenu(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getCate?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getCate"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists Datk/getGoods with paging, a search text and an order key. page and pageSize are ints,
     * so page 2 with size 20 becomes "&page=2&page_size=20".
     */
    @Override
    public void GetTBCommody(int page,int pageSize,String search,String order, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // search goes through Uri.encode, so spaces and non-ASCII text arrive as one value; order
        // is appended as given. The sign is appended before the paging fields and still covers
        // only action, phone, key and agent_id.
        String redict = new StringBuffer()
                .append("Datk/getGoods?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&search="+Uri.encode(search))
                .append("&order="+order)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Searches Datk/getSearchGoods. The type argument decides which extra fields are sent, so the
     * same method serves two query shapes.
     */
    @Override
    public void GetSearchGoods(int type, int page, int pageSize, String search, String order,boolean hasCoupon, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Built step by step on one StringBuffer instead of a single chain because the tail of the
        // query depends on type.
        StringBuffer stringBuffer  = new StringBuffer();
        stringBuffer .append("Datk/getSearchGoods?");
        stringBuffer.append("&stype="+type);
        stringBuffer.append("&phone="+config.phone);
        stringBuffer.append("&agent_id=" + Configure.agent_id);
        stringBuffer.append("&sign="+MD5.toMD5("getSearchGoods"+config.phone+Configure.sign_key+Configure.agent_id));
        stringBuffer.append("&search="+Uri.encode(search));
        stringBuffer.append("&order="+order);
        // Only type 1 is paged. Any other type drops page and pageSize and sends hasCoupon as text
        // instead: type 2 with hasCoupon true ends the query with "&hasCoupon=true" and no page
        // fields.
        if (type==1){
            stringBuffer.append("&page="+page);
            stringBuffer.append("&page_size="+pageSize);
        }else {
            stringBuffer.append("&hasCoupon="+hasCoupon);
        }
        // toString is taken only after the branch above, so both shapes get the same base URL and
        // the same request setup.
        String url = "http://203.0.113.10/api/"+stringBuffer.toString();
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same Datk/getGoods query and sign as GetTBCommody, plus a type field appended as given after
     * order.
     */
    @Override
    public void GetTopCommody(int page, int pageSize, String search, String order,String type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getGoods?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&search="+Uri.encode(search))
                .append("&order="+order)
                .append("&type="+type)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches details of one goods item by gid from Datk/getGoodsDetail; gid is appended raw and
     * is not signed.
     */
    @Override
    public void GetTBCommodyDital(String gid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getGoodsDetail?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getGoodsDetail"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&gid="+gid)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Datk/tuijGoods for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetTBRecomment(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/tuijGoods?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("tuijGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists the goods of one category, cateId, with paging and order, from Datk/getCateGoods.
     * cateId and order are appended raw.
     */
    @Override
    public void GetTBListCommody(String cateId, int page, int pageSize, String order, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getCateGoods?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getCateGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&cate_id="+cateId)
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&order="+order)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests Datk/getQuanLink for one gid. The sign input "getQuanLink" + phone + key + agent_id
     * matches the one GetJinDGoodsquan builds, since both sign the same action name.
     */
    @Override
    public void GetTBCoupon(String gid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getQuanLink?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getQuanLink"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&gid="+gid)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one order by orderSn from Datk/getOrderInfo.
     */
    @Override
    public void GetTBListMsg(String orderSn, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getOrderInfo?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getOrderInfo"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&order_sn="+orderSn)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        // One of the few calls sent as GET; the URL, query and sign are built exactly as for the
        // POST calls, and with a null body only the method differs.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends orderSn to Datk/receiveOrderPrice for the stored phone; orderSn is appended raw and is
     * not signed.
     */
    @Override
    public void GetTBListReward(String orderSn, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/receiveOrderPrice?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("receiveOrderPrice"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&order_sn="+orderSn)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages through Datk/getCoupons for the stored phone, with page and page_size taken from the
     * int arguments.
     */
    @Override
    public void GetMyTbQuan(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getCoupons?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getCoupons"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Uploads a profile picture and nickname to Fx/uploadUserInfo. Unlike every other call, this
     * one has a real request body: the text fields stay in the URL and the image goes in a
     * multipart form body.
     */
    @Override
    public void UploadFile(String nickname, File file, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // nickname is encoded so non-ASCII names survive in the query; the sign covers only
        // action, phone, key and agent_id, not the nickname.
        String redict = new StringBuffer()
                .append("Fx/uploadUserInfo?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("uploadUserInfo"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&nickname="+Uri.encode(nickname))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        // the picture itself goes up as the form's usericon file
        final MultipartBody usericon = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("usericon", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).build();
        // An anonymous subclass is needed because a plain JsonObjectRequest with a null body would
        // send nothing. Overriding both content type and body lets the same request class carry
        // the multipart bytes.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener){
            // Returns the multipart type with the boundary chosen when usericon was built. The
            // body below is written from the same object, so the boundary in the header always
            // matches the one in the bytes.
            @Override
            public String getBodyContentType() {
                return usericon.contentType().toString();
            }

            // Called by Volley whenever the body is needed, including on the retry, so the
            // multipart bytes are serialised again each time rather than cached.
            @Override
            public byte[] getBody() {
                // An okio Buffer is a plain in-memory sink, so the whole file is held in memory
                // once per call to getBody.
                Buffer body = new Buffer();
                // The file is read here, when the body is written, not when UploadFile runs, so it
                // must still exist and be readable when the queue sends the request.
                try {
                    usericon.writeTo(body);
                } catch (IOException e) {
                    // If writing fails, null is returned and the request goes out with no body at
                    // all; the server's reply then decides what the listeners see.
                    return null;
                }
                // readByteArray drains the buffer, which is why a fresh Buffer is made on every
                // call.
                return body.readByteArray();
            }
        };
        // The same 15 s / one-retry policy as the other calls, even though an upload may take
        // longer than a small query; the retry waits 30 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages through Pay/payLog for the stored phone using page and page_size.
     */
    @Override
    public void GetCZorder(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Pay/payLog?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("payLog"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends feedback text to More/feedBack. contents is encoded, so line breaks and '&' in user
     * text stay within the one value; it is not part of the sign.
     */
    @Override
    public void postSuggest(String contents, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("More/feedBack?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&contents="+Uri.encode(contents))
                .append("&sign="+MD5.toMD5("feedBack"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Ad/getNews for the stored phone; only identity and sign are sent.
     */
    @Override
    public void getNewsFromServer(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Ad/getNews?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getNews"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Fx/getUser for the stored phone. It has the same sign input as AccountQuery, which
     * calls User/getUser.
     */
    @Override
    public void getUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Fx/getUser?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getUser"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Datk/getGoodsNum for the stored phone; only identity and sign are sent.
     */
    @Override
    public void getGoodsNum(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getGoodsNum?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getGoodsNum"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Binds a token to the stored phone via User/bindToken. platform is fixed to 1 and token is
     * appended raw; neither is signed.
     */
    @Override
    public void postToken(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/bindToken?phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&token="+token)
                .append("&platform=1")
                .append("&sign="+MD5.toMD5("bindToken"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches User/getRechargeShara for the stored phone; only identity and sign are sent.
     */
    @Override
    public void getCZShare(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/getRechargeShara?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getRechargeShara"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Ad/getIndexPic for the stored phone; only identity and sign are sent.
     */
    @Override
    public void getHomepageAd(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Ad/getIndexPic?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getIndexPic"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists Datk/getZyGoods with paging and an encoded search text; there is no order field,
     * unlike GetTBCommody.
     */
    @Override
    public void GetMyTBCommody(int page, int pageSize, String search, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getZyGoods?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getZyGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&search="+Uri.encode(search))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one item from Datk/getZyGoodsDetail by id; the field name here is id, not gid as in
     * the Datk/getGoodsDetail call.
     */
    @Override
    public void GetZYCommodyDital(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getZyGoodsDetail?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getZyGoodsDetail"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&id="+id)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests Datk/getZyQuanLink for one id, signed with "getZyQuanLink" and the stored phone.
     */
    @Override
    public void GetZYCoupon(String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getZyQuanLink?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getZyQuanLink"+config.phone+Configure.sign_key+Configure.agent_id))
                .append("&id="+id)
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Datk/getZyCate for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetZYTBMenu(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getZyCate?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getZyCate"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists the goods of category cateId from Datk/getZyCateGoods with paging; the argument order
     * (page, pageSize, cateId) differs from GetTBListCommody, so callers must match this
     * signature.
     */
    @Override
    public void GetZYTBMenuList(int page, int pageSize, String cateId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getZyCateGoods?")
                .append("&phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&cate_id="+cateId)
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&sign="+MD5.toMD5("getZyCateGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends More/jfSignIn for the stored phone; it carries only identity and sign, so repeated
     * calls send identical URLs.
     */
    @Override
    public void GetSignIn(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("More/jfSignIn?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("jfSignIn"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Searches Datk/getAllGoods with an encoded search text for the stored phone.
     */
    @Override
    public void GetAllGoods(String search,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getAllGoods?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&search="+Uri.encode(search))
                .append("&sign="+MD5.toMD5("getAllGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Union/getUserInfo for the stored phone.
     */
    @Override
    public void getUserDeposit(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getUserInfo?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getUserInfo"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        // Sent as GET, like GetTBListMsg; the query is the same as it would be for POST.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Union/getSystem for the stored phone; only identity and sign are sent.
     */
    @Override
    public void getDepositSetting(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getSystem?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getSystem"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends orderSn to Union/getOrderUnion for the stored phone; orderSn is appended raw and is
     * not signed.
     */
    @Override
    public void getAddDeposit(String orderSn, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getOrderUnion?")
                .append("phone="+config.phone)
                .append("&order_sn="+orderSn)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getOrderUnion"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Saves account details to Union/setAccount. type, account and user are appended as given, so
     * they reach the server exactly as the caller formats them.
     */
    @Override
    public void setAccount(String type, String account, String user, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/setAccount?")
                .append("phone="+config.phone)
                .append("&type="+type)
                .append("&account="+account)
                .append("&user="+user)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("setAccount"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends a price to Union/applyTx for the stored phone. price is a String and is passed through
     * as given, for example "&price=50.00".
     */
    @Override
    public void getApplyTx(String price, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/applyTx?")
                .append("phone="+config.phone)
                .append("&price="+price)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("applyTx"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages through Union/getCunKuanLog for the stored phone.
     */
    @Override
    public void getCunKuanLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getCunKuanLog?")
                .append("phone="+config.phone)
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getCunKuanLog"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages through Union/getLiXiLog for the stored phone.
     */
    @Override
    public void getLiXiLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getLiXiLog?")
                .append("phone="+config.phone)
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getLiXiLog"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages through Union/getShenQinLog for the stored phone.
     */
    @Override
    public void getShenQinLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getShenQinLog?")
                .append("phone="+config.phone)
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getShenQinLog"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages through Fx/getUserLower for the stored phone; it is the only paged Fx call here.
     */
    @Override
    public void getUserLower(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Fx/getUserLower?")
                .append("phone="+config.phone)
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getUserLower"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Union/getLastToUser for the stored phone; only identity and sign are sent.
     */
    @Override
    public void getLastToUser(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getLastToUser?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getLastToUser"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages through Union/getLastCunKuanLog; here agent_id comes before the paging fields, and the
     * order does not change the sign.
     */
    @Override
    public void getLastCunKuanLog(int page, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Union/getLastCunKuanLog?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&page="+page)
                .append("&page_size="+pageSize)
                .append("&sign="+MD5.toMD5("getLastCunKuanLog"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches a category list whose controller depends on config.isJD. The action part is built
     * first without any controller, and the prefix is chosen afterwards.
     */
    @Override
    public void GetJinDMeua(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        // No controller segment here; it is added when the URL is chosen below, so one query
        // string serves both paths.
        stringBuffer.append("getCate?");
        stringBuffer.append("phone="+config.phone);
        stringBuffer.append("&agent_id=" + Configure.agent_id);
        // The sign uses only "getCate", phone, key and agent_id. The same sign is valid for either
        // prefix, and matches the one GetTBMenu sends.
        stringBuffer.append("&sign="+MD5.toMD5("getCate"+config.phone+Configure.sign_key+Configure.agent_id));
        String url = "";
        // isJD is read at call time. When it is true the request goes under Jdk/; otherwise it
        // goes under the other prefix. Toggling the flag between calls switches the target without
        // creating a new instance.
        if (config.isJD){
           url = "http://203.0.113.10/api/Jdk/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Pinduoduo/"+stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists the goods of one category under the prefix chosen by config.isJD, with page,
     * page_size, order and cate_id appended raw before the sign.
     */
    @Override
    public void GetJinDMeuaGoods(int page, int pageSize, String order,String cateId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getCateGoods?");
        stringBuffer.append("phone="+config.phone);
        stringBuffer.append("&agent_id=" + Configure.agent_id);
        stringBuffer.append("&page="+page);
        stringBuffer.append("&page_size="+pageSize);
        stringBuffer.append("&order="+order);
        stringBuffer.append("&cate_id="+cateId);
        stringBuffer.append("&sign="+MD5.toMD5("getCateGoods"+config.phone+Configure.sign_key+Configure.agent_id));
        String url = "";
        if (config.isJD){
            url = "http://203.0.113.10/api/Jdk/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Pinduoduo/"+stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one goods item by gid under the prefix chosen by config.isJD; the action name
     * matches Datk/getGoodsDetail, so both produce the same sign.
     */
    @Override
    public void GetJinDGoodsDital(String gid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getGoodsDetail?");
        stringBuffer.append("phone="+config.phone);
        stringBuffer.append("&agent_id=" + Configure.agent_id);
        stringBuffer.append("&gid="+gid);
        stringBuffer.append("&sign="+MD5.toMD5("getGoodsDetail"+config.phone+Configure.sign_key+Configure.agent_id));
        String url = "";
        if (config.isJD){
            url = "http://203.0.113.10/api/Jdk/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Pinduoduo/"+stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests getQuanLink for one gid under the prefix chosen by config.isJD; the action name and
     * sign input are the same as GetTBCoupon's.
     */
    @Override
    public void GetJinDGoodsquan(String gid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getQuanLink?");
        stringBuffer.append("phone="+config.phone);
        stringBuffer.append("&agent_id=" + Configure.agent_id);
        stringBuffer.append("&gid="+gid);
        stringBuffer.append("&sign="+MD5.toMD5("getQuanLink"+config.phone+Configure.sign_key+Configure.agent_id));
        String url = "";
        if (config.isJD){
            url = "http://203.0.113.10/api/Jdk/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Pinduoduo/"+stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists goods under the prefix chosen by config.isJD with paging, encoded search and order,
     * signed like GetTBCommody under "getGoods".
     */
    @Override
    public void GetJDGoods(int page, int pageSize, String search, String order,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getGoods?");
        stringBuffer.append("phone="+config.phone);
        stringBuffer.append("&agent_id=" + Configure.agent_id);
        stringBuffer.append("&page="+page);
        stringBuffer.append("&page_size="+pageSize);
        stringBuffer.append("&search="+Uri.encode(search));
        stringBuffer.append("&order="+order);
        stringBuffer.append("&sign="+MD5.toMD5("getGoods"+config.phone+Configure.sign_key+Configure.agent_id));
        String url = "";
        if (config.isJD){
            url = "http://203.0.113.10/api/Jdk/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Pinduoduo/"+stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches Datk/getDdqGoods for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetDDQGoods(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("Datk/getDdqGoods?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getDdqGoods"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests User/lottery for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetChouJiangLink(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/lottery?")
                .append("phone="+config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("lottery"+config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Trader login. From here on most calls identify by a login name instead of the stored phone,
     * and their sign is MD5.toMD5 over action + loginName + sign_key, without agent_id.
     */
    @Override
    public void TraderLogin(String loginName, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // pwd is encoded; loginName is appended raw and also goes into the sign, so the same
        // string must be passed in later trader calls for their signs to use the same identity.
        String redict = new StringBuffer()
                .append("traderLogin?")
                .append("login_name=" + loginName)
                .append("&pwd=" + Uri.encode(pwd))
                .append("&sign=" + MD5.toMD5("traderLogin" + loginName + Configure.sign_key))
                .toString();
        // Always uses the Trader/ controller regardless of IsDL; AgentLogin is the separate entry
        // point for the Agent/ controller.
        String url = "http://203.0.113.10/api/Trader/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches the record for loginName. Whether it goes to the agent or trader controller depends
     * on config.IsDL, so one method serves both kinds of account.
     */
    @Override
    public void GetTrader(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getTrader?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&sign="+MD5.toMD5("getTrader"+loginName+Configure.sign_key));
        String url = "";
        // IsDL is read at call time: true sends to Agent/, false to Trader/. The query and sign
        // are identical either way, so only the flag decides which controller handles the login
        // name.
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Changes the password for loginName; pwd is encoded, and the controller follows config.IsDL
     * as in GetTrader.
     */
    @Override
    public void RePwd(String loginName, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("rePwd?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&pwd="+Uri.encode(pwd));
        stringBuffer.append("&sign="+MD5.toMD5("rePwd"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" +stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages card records for loginName, filtered by isActived and phone. This controller family
     * names the page size pageSize rather than page_size, and phone here is the argument, not
     * config.phone.
     */
    @Override
    public void GetCard(String loginName,int p,int pageSize,int isActived,String phone, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getCard?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&p="+p);
        stringBuffer.append("&pageSize="+pageSize);
        stringBuffer.append("&is_actived="+isActived);
        stringBuffer.append("&phone="+phone);
        stringBuffer.append("&sign="+MD5.toMD5("getCard"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getCommission for loginName; the controller follows config.IsDL.
     */
    @Override
    public void getCommission(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getCommission?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&sign="+MD5.toMD5("getCommission"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches order info for loginName and traderId from a different host than every other backend
     * call, under the Datk2/ controller. IsDL is not consulted.
     */
    @Override
    public void getOrderInfo(String loginName,String traderId,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The sign input "getOrderInfo" + loginName + key differs from Datk/getOrderInfo's, which
        // signs the phone and agent_id instead.
        String redict = new StringBuffer()
                .append("getOrderInfo?")
                .append("login_name=" + loginName)
                .append("&trader_id=" +traderId)
                .append("&sign=" + MD5.toMD5("getOrderInfo" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.20/api/Datk2/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages users for loginName with registration-time bounds regtime1 and regtime2, a long_name
     * filter and an id. All are appended raw, so the caller must supply them in the form the
     * server expects.
     */
    @Override
    public void getAllUser(String loginName, int p, int pageSize, String regtime1, String regtime2, String longName, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getUser?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&p="+p);
        stringBuffer.append("&pageSize="+pageSize);
        stringBuffer.append("&regtime1="+regtime1);
        stringBuffer.append("&regtime2="+regtime2);
        stringBuffer.append("&long_name="+longName);
        stringBuffer.append("&id="+id);
        stringBuffer.append("&sign="+MD5.toMD5("getUser"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends RechargeToUser for loginName with the remit name, card number and card password
     * appended raw. The controller follows config.IsDL.
     */
    @Override
    public void RechargeToUser(String loginName, String remitLongname, String remitCardnum, String remitCardpwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("RechargeToUser?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&remit_longname="+remitLongname);
        stringBuffer.append("&remit_cardnum="+remitCardnum);
        stringBuffer.append("&remit_cardpwd="+remitCardpwd);
        // remark is always sent with an empty value, so the method never transmits a remark text.
        stringBuffer.append("&remark=");
        stringBuffer.append("&sign="+MD5.toMD5("RechargeToUser"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getTraderAd for loginName; the controller follows config.IsDL.
     */
    @Override
    public void getTraderAd(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getTraderAd?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&sign="+MD5.toMD5("getTraderAd"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Searches cards for loginName between two numbers, with card type, the search_baoyue value
     * and an id, paged by p and pageSize.
     */
    @Override
    public void getCardSearch(String loginName, int p,int pageSize,String searchNumOne,String searchNumTwo,int cardType,int searchBaoyue,String id,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getCardSearch?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&p="+p);
        stringBuffer.append("&pageSize="+pageSize);
        // act is fixed to search. frozenAll, unfrozenAll and autoHb send the same fixed field with
        // the same range fields, so these four calls share one filter format.
        stringBuffer.append("&act=search");
        stringBuffer.append("&search_num_one="+searchNumOne);
        stringBuffer.append("&search_num_two="+searchNumTwo);
        stringBuffer.append("&card_type="+cardType);
        stringBuffer.append("&search_baoyue="+searchBaoyue);
        stringBuffer.append("&id="+id);
        stringBuffer.append("&sign="+MD5.toMD5("getCardSearch"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getRecharge for loginName; the controller follows config.IsDL.
     */
    @Override
    public void getRecharge(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getRecharge?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&sign="+MD5.toMD5("getRecharge"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Submits submitSettle for loginName with type and bill appended raw; the controller follows
     * config.IsDL.
     */
    @Override
    public void submitSettle(String loginName, String type, String bill, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("submitSettle?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&type="+type);
        stringBuffer.append("&bill="+bill);
        stringBuffer.append("&sign="+MD5.toMD5("submitSettle"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Stores settlement details for loginName. realname and bank are encoded, while type and
     * account are appended as given; the controller follows config.IsDL.
     */
    @Override
    public void setSettleInfo(String loginName, String type, String account, String realname, String bank, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("setSettleInfo?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&type="+type);
        stringBuffer.append("&account="+account);
        stringBuffer.append("&realname="+Uri.encode(realname));
        stringBuffer.append("&bank="+Uri.encode(bank));
        stringBuffer.append("&sign="+MD5.toMD5("setSettleInfo"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getSettleInfo for loginName; the controller follows config.IsDL.
     */
    @Override
    public void getSettleInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getSettleInfo?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&sign="+MD5.toMD5("getSettleInfo"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends editTrader with the record id and the fields to change: phone, commission, appId,
     * appKey and cat_name, all appended raw. The controller follows config.IsDL.
     */
    @Override
    public void editTrader(String loginName, String id, String phone, String commission,String appId,String appKey,String catName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("editTrader?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&id="+id);
        stringBuffer.append("&phone="+phone);
        stringBuffer.append("&commission="+commission);
        stringBuffer.append("&appId="+appId);
        stringBuffer.append("&appKey="+appKey);
        stringBuffer.append("&cat_name="+catName);
        stringBuffer.append("&sign="+MD5.toMD5("editTrader"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Calls the same editTrader action as editTrader, with the same sign input, but sends only
     * login_name and id and always goes to Trader/.
     */
    @Override
    public void geteditTrader(String loginName, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("editTrader?")
                .append("login_name=" + loginName)
                .append("&id=" + id)
                .append("&sign=" + MD5.toMD5("editTrader" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends delPic for record id under Trader/. picKey is not a value but the name of a query
     * field, set to 1.
     */
    @Override
    public void delPic(String loginName, String id,String picKey, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The caller's picKey becomes the field name, so picKey "img" appends "&img=1". A key
        // containing '&' or '=' would change the query structure, because it is not encoded.
        String redict = new StringBuffer()
                .append("delPic?")
                .append("login_name=" + loginName)
                .append("&id=" + id)
                .append("&"+picKey+"=1")
                .append("&sign=" + MD5.toMD5("delPic" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Updates a trader's profile text under Trader/. nickName, description and password are
     * encoded; catName, openingTime and servicePhone are appended raw.
     */
    @Override
    public void uploadTrader(String loginName, String id, String nickName, String description,String password,String openingTime,String servicePhone,String catName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("uploadTrader?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&id="+id);
        stringBuffer.append("&nick_name="+Uri.encode(nickName));
        stringBuffer.append("&description="+Uri.encode(description));
        stringBuffer.append("&cat_name="+catName);
        // The password field is only sent when TextUtil.isEmpty reports it is not empty, so an
        // empty entry leaves the stored password unchanged on this request.
        if (!TextUtil.isEmpty(password)){
            stringBuffer.append("&password="+Uri.encode(password));
        }
        stringBuffer.append("&openingTime="+openingTime);
        stringBuffer.append("&servicePhone="+servicePhone);
        stringBuffer.append("&sign="+MD5.toMD5("uploadTrader"+loginName+Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Overload of uploadTrader that sends location fields instead of profile text. It uses the
     * same action and sign, so the server tells the two apart only by which fields are present.
     * address is encoded; lat and lnt are float text such as "30.25".
     */
    @Override
    public void uploadTrader(String loginName, String id, String province,String city,String address,float lat,float lnt, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("uploadTrader?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&id="+id);
        stringBuffer.append("&province="+province);
        stringBuffer.append("&city="+city);
        stringBuffer.append("&address="+Uri.encode(address));
        stringBuffer.append("&lat="+lat);
        stringBuffer.append("&lnt="+lnt);
        stringBuffer.append("&sign="+MD5.toMD5("uploadTrader"+loginName+Configure.sign_key));
        String url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends uploadAd for record id with two caller-chosen field name/value pairs; the controller
     * follows config.IsDL.
     */
    @Override
    public void editAd(String loginName, String id, String key1,String value1,String key2,String value2, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("uploadAd?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&id="+id);
        // Both names and values are appended raw, so key1 "a" with value1 "x" yields "&a=x". The
        // sign ignores them, so any pair can be sent under the same sign.
        stringBuffer.append("&"+key1+"="+value1);
        stringBuffer.append("&"+key2+"="+value2);
        stringBuffer.append("&sign="+MD5.toMD5("uploadAd"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Deletes ad record id via delAd; the controller follows config.IsDL.
     */
    @Override
    public void delAd(String loginName, String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("delAd?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&id="+id);
        stringBuffer.append("&sign="+MD5.toMD5("delAd"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages getWithdraw records for loginName; the controller follows config.IsDL.
     */
    @Override
    public void getWithdraw(String loginName,int p,int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getWithdraw?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&p="+p);
        stringBuffer.append("&pageSize="+pageSize);
        stringBuffer.append("&sign="+MD5.toMD5("getWithdraw"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages getDtkOrder records for loginName filtered by type; the controller follows
     * config.IsDL.
     */
    @Override
    public void getDtkOrder(String loginName, String type, int p, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("getDtkOrder?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&type="+type);
        stringBuffer.append("&p="+p);
        stringBuffer.append("&pageSize="+pageSize);
        stringBuffer.append("&sign="+MD5.toMD5("getDtkOrder"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages couponList for loginName under Trader/, filtered by the consume int.
     */
    @Override
    public void couponList(String loginName,int consume,int p,int pageSize,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("couponList?")
                .append("login_name="+loginName)
                .append("&consume="+consume)
                .append("&p="+p)
                .append("&pageSize="+pageSize)
                .append("&sign="+MD5.toMD5("couponList"+loginName+Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends couponCancel for the coupon number under Trader/; number is appended raw and is not
     * signed.
     */
    @Override
    public void couponCancel(String loginName, String number, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("couponCancel?")
                .append("login_name="+loginName)
                .append("&number="+number)
                .append("&sign="+MD5.toMD5("couponCancel"+loginName+Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches couponCancelPrice for loginName under Trader/.
     */
    @Override
    public void couponCancelPrice(String loginName,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("couponCancelPrice?")
                .append("login_name="+loginName)
                .append("&sign="+MD5.toMD5("couponCancelPrice"+loginName+Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches couponStatus for loginName under Trader/.
     */
    @Override
    public void couponStatus(String loginName,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("couponStatus?")
                .append("login_name="+loginName)
                .append("&sign="+MD5.toMD5("couponStatus"+loginName+Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Creates or updates a coupon under Trader/. Only title is encoded; the times, price, total
     * and id are appended as given, and status is an int, such as "&status=1".
     */
    @Override
    public void couponSet(String loginName, String title,String startTime,String endTime,String price,String total,int status,String id,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("couponSet?")
                .append("login_name="+loginName)
                .append("&title="+Uri.encode(title))
                .append("&starttime="+startTime)
                .append("&endtime="+endTime)
                .append("&price="+price)
                .append("&total="+total)
                .append("&status="+status)
                .append("&id="+id)
                .append("&sign="+MD5.toMD5("couponSet"+loginName+Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches couponInfo for loginName under Trader/.
     */
    @Override
    public void couponInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("couponInfo?")
                .append("login_name="+loginName)
                .append("&sign="+MD5.toMD5("couponInfo"+loginName+Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getTraderInfo for loginName under Trader/.
     */
    @Override
    public void getTraderInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getTraderInfo?")
                .append("login_name="+loginName)
                .append("&sign="+MD5.toMD5("getTraderInfo"+loginName+Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends POST to a URL supplied whole by the caller. No identity, sign or base URL is added, so
     * the caller owns the entire address and its query.
     */
    @Override
    public void getPddImagList(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists traders near a position for the stored phone under User/listTrader. lnt comes before
     * lat here, and region, type and cat_name are appended raw.
     */
    @Override
    public void nearTrader(int p,int pageSize,float lnt,float lat,String province,String city,String district,String type,String catName,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/listTrader?")
                .append("phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&p="+p)
                .append("&pageSize="+pageSize)
                .append("&lnt="+lnt)
                .append("&lat="+lat)
                .append("&province="+province)
                .append("&city="+city)
                .append("&district="+district)
                .append("&type="+type)
                .append("&cat_name="+catName)
                .append("&sign=" + MD5.toMD5("listTrader" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same User/listTrader query and sign as nearTrader, plus an encoded search text. The server
     * sees the same action, distinguished only by the extra field.
     */
    @Override
    public void SearchTrader(int p, int pageSize, float lnt, float lat, String province, String city, String district, String type,String catName,String search, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/listTrader?")
                .append("phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&p="+p)
                .append("&pageSize="+pageSize)
                .append("&lnt="+lnt)
                .append("&lat="+lat)
                .append("&province="+province)
                .append("&city="+city)
                .append("&district="+district)
                .append("&type="+type)
                .append("&cat_name="+catName)
                .append("&search="+Uri.encode(search))
                .append("&sign=" + MD5.toMD5("listTrader" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Lists traders for the stored phone under User/hotTrader with position, region and paging,
     * but without type or category filters.
     */
    @Override
    public void hotTrader(int p, int pageSize, float lnt, float lat, String province, String city, String district, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/hotTrader?")
                .append("phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&p="+p)
                .append("&pageSize="+pageSize)
                .append("&lnt="+lnt)
                .append("&lat="+lat)
                .append("&province="+province)
                .append("&city="+city)
                .append("&district="+district)
                .append("&sign=" + MD5.toMD5("hotTrader" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches one trader by id for the stored phone under User/getTrader. It is signed with
     * "getTrader" + phone + key + agent_id, unlike the login-name getTrader variants.
     */
    @Override
    public void getTrader(String id,float lnt, float lat, String province, String city, String district, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/getTrader?")
                .append("phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&id="+id)
                .append("&lnt="+lnt)
                .append("&lat="+lat)
                .append("&province="+province)
                .append("&city="+city)
                .append("&district="+district)
                .append("&sign=" + MD5.toMD5("getTrader" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Requests User/getCoupon for traderId on behalf of the stored phone; traderId is appended raw
     * and is not signed.
     */
    @Override
    public void getCoupon(String traderId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/getCoupon?")
                .append("phone=" + config.phone)
                .append("&trader_id="+traderId)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign=" + MD5.toMD5("getCoupon" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches User/getCouponList for the stored phone; only identity and sign are sent.
     */
    @Override
    public void getCouponList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("User/getCouponList?")
                .append("phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign=" + MD5.toMD5("getCouponList" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Agent login. This mirrors TraderLogin but always targets Agent/ and signs with "agentLogin";
     * pwd is encoded.
     */
    @Override
    public void AgentLogin(String loginName, String pwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("agentLogin?")
                .append("login_name=" + loginName)
                .append("&pwd=" + Uri.encode(pwd))
                .append("&sign=" + MD5.toMD5("agentLogin" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getAgent for loginName under Agent/.
     */
    @Override
    public void getAgent(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getAgent?")
                .append("login_name=" + loginName)
                .append("&sign=" + MD5.toMD5("getAgent" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Searches traders under Agent/ by encoded trader name, phone and date. It uses the same
     * getTrader action and sign input as GetTrader when IsDL is true, but with filter fields
     * added.
     */
    @Override
    public void getTrader(String loginName,String traderName,String phone,String date,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getTrader?")
                .append("login_name=" + loginName)
                .append("&trader_name=" +Uri.encode(traderName))
                .append("&phone=" + phone)
                .append("&date=" + date)
                .append("&sign=" + MD5.toMD5("getTrader" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Pages getUser under Agent/ for loginName. It is a shorter form of getAllUser without the
     * date, name and id filters, and always targets Agent/.
     */
    @Override
    public void getDlUser(String loginName,int p,int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getUser?")
                .append("login_name=" + loginName)
                .append("&p=" + p)
                .append("&pageSize=" + pageSize)
                .append("&sign=" + MD5.toMD5("getUser" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends frozenAll under Agent/ using the same range filter as getCardSearch: the two numbers,
     * card_type, search_baoyue and id.
     */
    @Override
    public void frozenAll(String loginName, String numOne, String numTwo, int cardType, int baoyue,String id,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("frozenAll?")
                .append("login_name=" + loginName)
                .append("&act=search")
                .append("&search_num_one=" + numOne)
                .append("&search_num_two=" + numTwo)
                .append("&card_type=" + cardType)
                .append("&search_baoyue=" + baoyue)
                .append("&id="+id)
                .append("&sign=" + MD5.toMD5("frozenAll" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends unfrozenAll under Agent/ with exactly the same fields as frozenAll; only the action
     * name and its sign differ.
     */
    @Override
    public void unfrozenAll(String loginName, String numOne, String numTwo, int cardType, int baoyue,String id, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("unfrozenAll?")
                .append("login_name=" + loginName)
                .append("&act=search")
                .append("&search_num_one=" + numOne)
                .append("&search_num_two=" + numTwo)
                .append("&card_type=" + cardType)
                .append("&search_baoyue=" + baoyue)
                .append("&id="+id)
                .append("&sign=" + MD5.toMD5("unfrozenAll" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends autoHb under Agent/ with the same range filter. The last field is named tdId rather
     * than id, so the caller's tdId value is sent under that name.
     */
    @Override
    public void autoHb(String loginName, String numOne, String numTwo, int cardType, int baoyue,String tdId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("autoHb?")
                .append("login_name=" + loginName)
                .append("&act=search")
                .append("&search_num_one=" + numOne)
                .append("&search_num_two=" + numTwo)
                .append("&card_type=" + cardType)
                .append("&search_baoyue=" + baoyue)
                .append("&tdId="+tdId)
                .append("&sign=" + MD5.toMD5("autoHb" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Sends getAgentAd under Agent/ with the remit card number and card password appended raw.
     */
    @Override
    public void getAgentAd(String loginName, String remitCardnum, String remitCardpwd, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getAgentAd?")
                .append("login_name=" + loginName)
                .append("&remit_cardnum=" + remitCardnum)
                .append("&remit_cardpwd=" + remitCardpwd)
                .append("&sign=" + MD5.toMD5("getAgentAd" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Creates a trader under Agent/. trader_name is encoded and the rest are appended raw;
     * agent_id here is the caller's agentId, not Configure.agent_id.
     */
    @Override
    public void addTrader(String loginName, String traderName,String phone,String extra,String commission,String agentId, String appId,String appKey,String catName,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // extra is accepted by the method but does not appear in the query built here.
        String redict = new StringBuffer()
                .append("addTrader?")
                .append("login_name=" + loginName)
                .append("&trader_name=" +Uri.encode(traderName))
                .append("&phone=" + phone)
                .append("&commission=" + commission)
                .append("&agent_id="+agentId)
                .append("&appId="+appId)
                .append("&appKey="+appKey)
                .append("&cat_name="+catName)
                .append("&sign=" + MD5.toMD5("addTrader" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getAgentInfo for loginName under Agent/.
     */
    @Override
    public void getAgentInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getAgentInfo?")
                .append("login_name=" + loginName)
                .append("&sign=" + MD5.toMD5("getAgentInfo" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches getTraderSettleInfo for loginName under Agent/.
     */
    @Override
    public void getTraderSettleInfo(String loginName, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getTraderSettleInfo?")
                .append("login_name=" + loginName)
                .append("&sign=" + MD5.toMD5("getTraderSettleInfo" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Records an audit decision under Agent/: rec_id and the int status are appended raw, and
     * audit_remark is encoded so free text stays one value.
     */
    @Override
    public void auditTraderSettle(String loginName,String recId,int status,String auditRemark, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("auditTraderSettle?")
                .append("login_name=" + loginName)
                .append("&rec_id="+recId)
                .append("&status="+status)
                .append("&audit_remark="+Uri.encode(auditRemark))
                .append("&sign=" + MD5.toMD5("auditTraderSettle" + loginName + Configure.sign_key))
                .toString();
        String url = "http://203.0.113.10/api/Agent/" + redict;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Saves text through the uploadAd action, the same action and sign editAd uses, with txt1
     * encoded. The controller follows config.IsDL.
     */
    @Override
    public void setTextMsg(String loginName, String txt1, String id,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("uploadAd?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&txt1="+Uri.encode(txt1));
        // id is sent only when TextUtils.isEmpty is false, that is when it is neither null nor "".
        // Without an id, the query carries just login_name, txt1 and sign.
        if (!TextUtils.isEmpty(id)){
            stringBuffer.append("&id="+id);
        }
        stringBuffer.append("&sign="+MD5.toMD5("uploadAd"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Saves a hotline through the same uploadAd action as setTextMsg. hotline is appended raw and
     * id is optional by the same rule; the controller follows config.IsDL.
     */
    @Override
    public void setHostLine(String loginName, String hotline, String id,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("uploadAd?");
        stringBuffer.append("login_name="+loginName);
        stringBuffer.append("&hotline="+hotline);
        // Same rule as setTextMsg: null or "" leaves id out of the query entirely, rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(id)){
            stringBuffer.append("&id="+id);
        }
        stringBuffer.append("&sign="+MD5.toMD5("uploadAd"+loginName+Configure.sign_key));
        String url = "";
        if (config.IsDL){
            url = "http://203.0.113.10/api/Agent/"+stringBuffer.toString();
        }else {
            url = "http://203.0.113.10/api/Trader/" + stringBuffer.toString();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }



    /**
     * Fetches news from an external endpoint instead of the app backend, so no phone, agent_id or
     * sign is sent; only type and Configure.news_app_key are sent.
     */
    @Override
    public void GetNews(String type,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // type is appended raw. The full absolute URL is written here, so the base used by the
        // other calls does not apply.
        String url = "http://v.juhe.cn/toutiao/index?type="+type+"&key="+Configure.news_app_key;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches App/navlist for the stored phone; only identity and sign are sent.
     */
    @Override
    public void GetNavList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("App/navlist?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("navlist" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches a category list from Trader/getCate, yet identifies by the stored phone and agent_id
     * like the user-side calls, not by a login name.
     */
    @Override
    public void GetSj_MeuaList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("getCate?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("getCate" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/Trader/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches App/hottagList for the stored phone; only identity and sign are sent.
     */
    @Override
    public void hottagList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("App/hottagList?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("hottagList" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Fetches App/welcome for the stored phone. Like every other method it adds the request to the
     * queue and returns; the answer arrives only through listener or errorListener.
     */
    @Override
    public void getLocalHost(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String redict = new StringBuffer()
                .append("App/welcome?phone=" + config.phone)
                .append("&agent_id=" + Configure.agent_id)
                .append("&sign="+MD5.toMD5("welcome" + config.phone+Configure.sign_key+Configure.agent_id))
                .toString();
        String url = "http://203.0.113.10/api/"+redict;
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.POST,url,null,listener,errorListener);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        requestQueue.add(jsonObjectRequest);
    }
}
