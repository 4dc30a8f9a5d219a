// Stand-in for the cloud server (MSP): feedback and electronic invoices for paid, finished park records (one invoice per
// request, records of one city's lots, each record once; the invoice page is served here).
package msp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Services {

    static class Feedback {
        long recordId;
        String createTime, feedback, reply;
    }

    /** InvoiceInfo; invoiceStatus 0 failed, 1 processing, 2 issued; invoiceTitleType 1 person, 2 company. */
    static class Invoice {
        int recordId, invoiceAmount, invoiceTitleType = 1, invoiceStatus = 2;
        String invoiceId, invoiceTitle, invoiceRequestTime, email, taxpayerId;
    }

    final State state;
    final Parks parks;

    Services(State state, Parks parks) {
        this.state = state;
        this.parks = parks;
    }

    /** v1/mobile/feedback content (at most 500 characters), advisor, userId -> null. */
    Object feedback(Form form) throws ApiError {
        String userId = form.require("userId"), content = form.require("content");
        Account account = state.accounts.get(Long.valueOf(userId.matches("\\d+") ? userId : "0"));
        if (account == null) {
            throw new ApiError(ApiError.NOT_REGISTERED, "用户不存在");
        }
        if (content.length() > 500) {
            throw new ApiError(ApiError.BAD_PARAM, "反馈内容不能超过500字");
        }
        Feedback f = new Feedback();
        f.recordId = state.id();
        f.createTime = State.format("yyyy-MM-dd HH:mm:ss", state.now());
        f.feedback = content;
        account.feedbacks.add(0, f);
        return null;
    }

    /** v1/mobile/getFeedbackRecordList (T), lastId, pageSize -> list Feedback, newest first. */
    Object getFeedbackRecordList(Form form) throws ApiError {
        return State.page(state.user(form).feedbacks, f -> f.recordId, form.get("lastId"), form.getInt("pageSize"));
    }

    /** v1/mobile/getFeedBackRecordDetailInfo (T), recordId -> Feedback. */
    Object getFeedBackRecordDetailInfo(Form form) throws ApiError {
        String id = form.require("recordId");
        for (Feedback f : state.user(form).feedbacks) {
            if (String.valueOf(f.recordId).equals(id)) {
                return f;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "反馈记录不存在");
    }

    private boolean invoiceable(Account account, Parks.Record r) {
        return parks.mine(account, r) && r.end != 0 && r.paid > 0 && !r.invoiced;
    }

    /** v1/mobile/getParkRecordListForInvoice (T), lastId, pageSize -> list ParkRecordInfo not yet invoiced. */
    Object getParkRecordListForInvoice(Form form) throws ApiError {
        Account account = state.user(form);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Parks.Record r : state.records) {
            if (invoiceable(account, r)) {
                rows.add(parks.view(account, r, null, null));
            }
        }
        return State.page(rows, m -> m.get("recordId"), form.get("lastId"), form.getInt("pageSize"));
    }

    /** v1/mobile/getInvoiceURL (T), parkRecordUniqueIds ("a,b"), merchantId, groupIdStr -> InvoiceURL; issues the invoice. */
    Object getInvoiceURL(Form form) throws ApiError {
        Account account = state.user(form);
        String group = form.require("groupIdStr");
        List<Parks.Record> chosen = new ArrayList<>();
        for (String id : form.require("parkRecordUniqueIds").split(",")) {
            Parks.Record r = state.records.stream().filter(x -> x.uniqueId.equals(id.trim())).findFirst().orElse(null);
            if (r == null || !invoiceable(account, r) || chosen.contains(r)) {
                throw new ApiError(ApiError.BAD_PARAM, "停车记录不可开票");
            }
            if (!group.equals(state.lot(r.parkId).cityName)) {
                throw new ApiError(ApiError.BAD_PARAM, "所选记录不属于同一开票单位");
            }
            chosen.add(r);
        }
        Invoice i = new Invoice();
        i.recordId = state.id();
        i.invoiceId = "INV" + i.recordId;
        i.invoiceTitle = account.userName;
        i.invoiceRequestTime = State.format("yyyy-MM-dd HH:mm:ss", state.now());
        for (Parks.Record r : chosen) {
            r.invoiced = true;
            i.invoiceAmount += r.paid;
        }
        account.invoices.add(0, i);
        return Map.of("invoiceURL", form.base + "v1/mobile/invoicePage?invoiceId=" + i.invoiceId);
    }

    /** GET v1/mobile/invoicePage?invoiceId: the issued invoice. */
    MspServer.Page invoicePage(Form query) throws ApiError {
        String id = query.require("invoiceId");
        for (Account account : state.accounts.values()) {
            for (Invoice i : account.invoices) {
                if (i.invoiceId.equals(id)) {
                    return MspServer.Page.html(200, "电子发票 " + id, "<p>抬头：" + StartEndpoints.escape(i.invoiceTitle)
                            + "</p><p>金额：" + State.yuan(i.invoiceAmount) + "元</p><p>开票时间：" + i.invoiceRequestTime + "</p>");
                }
            }
        }
        return MspServer.Page.html(404, "未找到", "<p>没有该发票。</p>");
    }

    private Invoice mine(Form form) throws ApiError {
        String id = form.require("invoiceId");
        for (Invoice i : state.user(form).invoices) {
            if (i.invoiceId.equals(id)) {
                return i;
            }
        }
        throw new ApiError(ApiError.BAD_PARAM, "发票不存在");
    }

    /** v1/mobile/getUserInvoiceList (T), lastId, pageSize -> list InvoiceInfo, newest first. */
    Object getUserInvoiceList(Form form) throws ApiError {
        return State.page(state.user(form).invoices, i -> i.recordId, form.get("lastId"), form.getInt("pageSize"));
    }

    /** v1/mobile/getInvoiceDetailInfo and v2 (T), invoiceId [, invoiceNo] -> InvoiceInfo. */
    Object getInvoiceDetailInfo(Form form) throws ApiError {
        return mine(form);
    }

    /** v1/mobile/resendInvoice (T), eMail, invoiceId -> null; sends the invoice to the address (printed on the console). */
    Object resendInvoice(Form form) throws ApiError {
        Invoice i = mine(form);
        String email = form.require("eMail");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
            throw new ApiError(ApiError.BAD_PARAM, "邮箱格式错误");
        }
        i.email = email;
        System.out.println("[msp] invoice " + i.invoiceId + " sent to " + email);
        return null;
    }
}
