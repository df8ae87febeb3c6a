/*
 * Shows one list in two parts: first one row per insurance kind, then one row per contact. The
 * position alone decides which part a row belongs to, and the two view types keep their recycled
 * views apart. All choice state lives on the entities: a kind's chosen product is the one whose
 * isIschecked flag is set, its insurancechooseCount holds the number of copies, and each contact
 * has its own ischeckedInsurance flag. Listeners change these flags and call notifyDataSetChanged,
 * so each redraw reads them back. Callers collect the result with getProductInfos and
 * getCheckChooseContact. A kind whose chosen product is forced or given (isFixed) cannot be
 * unticked, switched to another product or have its copies changed.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The insurance chooser: first one row per insurance kind (buy or not, which product, how many
 * copies up to the product's dczdfs), then one row per traveller (insured or not). Bound or given
 * products and travellers the products do not cover cannot be changed.
 */
public class CommonOrderInsuranceChooseAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private List<CommonInsuranceProductInfo> productInfos = new ArrayList<CommonInsuranceProductInfo>();
    private List<Contact> contacts = new ArrayList<Contact>();
    private CommonOrderInsuranceEditContactInterface contactEditInterface;

    public CommonOrderInsuranceChooseAdapter(FragmentActivity context, int type) {
        this.context = context;
    }

    /** The travellers ticked as insured. */
    public List<Contact> getCheckChooseContact() {
        // Builds a new list on each call, in the order of contacts.
        List<Contact> checked = new ArrayList<Contact>();
        for (Contact contact : contacts) {
            if (contact.ischeckedInsurance()) {
                checked.add(contact);
            }
        }
        return checked;
    }

    public List<CommonInsuranceProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactEditInterface) {
        this.contactEditInterface = contactEditInterface;
    }

    public void updateContactList(List<Contact> contacts) {
        // Held by reference, so the insurance flags set here are visible on the caller's Contact
        // objects.
        this.contacts = contacts == null ? new ArrayList<Contact>() : contacts;
        notifyDataSetChanged();
    }

    public void updateProductData(List<CommonInsuranceProductInfo> productInfos) {
        // Held by reference, so getProductInfos returns these same objects with their changed
        // flags and counts.
        this.productInfos = productInfos == null ? new ArrayList<CommonInsuranceProductInfo>() : productInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 2 kinds and 3 contacts give 5 rows. Positions 0 and 1 are kinds, and positions
        // 2 to 4 are contacts.
        return productInfos.size() + contacts.size();
    }

    @Override
    public Object getItem(int position) {
        // Contact positions are shifted by the number of kinds. With 2 kinds, position 3 maps to
        // contacts index 1.
        return position < productInfos.size() ? productInfos.get(position) : contacts.get(position - productInfos.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < productInfos.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < productInfos.size()) {
            return getKindView(productInfos.get(position), convertView);
        }
        // The first flag is true only for the first contact row, so the section title shows once
        // above the contacts.
        return getContactView(contacts.get(position - productInfos.size()), position == productInfos.size(), convertView);
    }

    private View getKindView(final CommonInsuranceProductInfo kind, View convertView) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_insurance_choose_kind_item);
        ImageView check = holder.getView(R.id.common_insurance_choose_kind_item_check);
        RadioGroup products = holder.getView(R.id.common_insurance_choose_kind_item_products);
        TextView count = holder.getView(R.id.common_insurance_choose_kind_item_count);
        SetViewUtils.setView((TextView) holder.getView(R.id.common_insurance_choose_kind_item_name), kind.getXzmc());
        check.setImageResource(kind.ischecked() ? R.mipmap.approval_checked : R.mipmap.checkbox_unchecked_new);
        // A null product list is treated as empty, so the kind row shows no buttons.
        final List<CommonInsuranceTypeInfo> cpjh = kind.getCpjh() == null ? new ArrayList<CommonInsuranceTypeInfo>() : kind.getCpjh();
        final CommonInsuranceTypeInfo chosen = chosenProduct(kind);
        // The old listener is removed before the buttons are rebuilt. Otherwise setChecked on a
        // recycled row would fire it with the previous kind and its ids.
        products.setOnCheckedChangeListener(null);
        products.removeAllViews();
        for (int i = 0; i < cpjh.size(); i++) {
            CommonInsuranceTypeInfo product = cpjh.get(i);
            RadioButton button = new RadioButton(context);
            // Ids start at 1, so the listener maps a checked id back to a product with checkedId -
            // 1. For example, id 2 maps to cpjh index 1.
            button.setId(i + 1);
            button.setText(product.getBxmc() + "  ￥" + FormatUtils.formatPrice(product.getBxjg()) + "/份");
            // Compared by identity with the product found by chosenProduct.
            button.setChecked(product == chosen);
            // For a fixed kind, all buttons are disabled, including the checked one.
            button.setEnabled(!isFixed(kind));
            products.addView(button);
        }
        // Attached only after all buttons are checked, so the initial checks do not count as user
        // changes.
        products.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                CommonInsuranceTypeInfo old = chosenProduct(kind);
                CommonInsuranceTypeInfo now = cpjh.get(checkedId - 1);
                if (old != now) {
                    // Copies carry over, clamped to the new product's limit. For example, 3 copies
                    // switched to a product whose dczdfs is "2" become 2. With no previous
                    // product, the count starts at 1.
                    int copies = old == null ? 1 : old.getInsurancechooseCount();
                    if (old != null) {
                        old.setIschecked(false);
                    }
                    now.setIschecked(true);
                    now.setInsurancechooseCount(Math.max(1, Math.min(copies, maxCopies(now))));
                    kind.setIschecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        // The copy controls show only when a product is chosen. Otherwise the count text reads
        // "0".
        SetViewUtils.setVisible(holder.getView(R.id.common_insurance_choose_kind_item_count_layout), chosen != null);
        SetViewUtils.setView(count, chosen == null ? "0" : String.valueOf(chosen.getInsurancechooseCount()));
        holder.getView(R.id.common_insurance_choose_kind_item_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFixed(kind)) {
                    ToastUtils.Toast_default("该保险为绑定或赠送产品不可取消。");
                    return;
                }
                CommonInsuranceTypeInfo current = chosenProduct(kind);
                // Unticking clears the product flag, sets its copies to 0 and clears the kind
                // flag. Ticking picks the first product with 1 copy. With no products, only the
                // redraw happens.
                if (current != null) {
                    current.setIschecked(false);
                    current.setInsurancechooseCount(0);
                    kind.setIschecked(false);
                } else if (!cpjh.isEmpty()) {
                    cpjh.get(0).setIschecked(true);
                    cpjh.get(0).setInsurancechooseCount(1);
                    kind.setIschecked(true);
                }
                notifyDataSetChanged();
            }
        });
        holder.getView(R.id.common_insurance_choose_kind_item_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCopies(kind, -1);
            }
        });
        holder.getView(R.id.common_insurance_choose_kind_item_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCopies(kind, 1);
            }
        });
        return holder.convertView;
    }

    /**
     * Example: count 2, dczdfs "2", step +1 gives 3, which is above the limit, so the toast reads
     * "每人最多购买2份" and the count stays 2. A refused step does not redraw. A kind with no chosen
     * product, or a fixed one, ignores the step.
     */
    private void changeCopies(CommonInsuranceProductInfo kind, int step) {
        CommonInsuranceTypeInfo chosen = chosenProduct(kind);
        if (chosen == null || isFixed(kind)) {
            return;
        }
        int copies = chosen.getInsurancechooseCount() + step;
        if (copies < 1) {
            ToastUtils.Toast_default("至少购买1份");
        } else if (copies > maxCopies(chosen)) {
            ToastUtils.Toast_default("每人最多购买" + maxCopies(chosen) + "份");
        } else {
            chosen.setInsurancechooseCount(copies);
            notifyDataSetChanged();
        }
    }

    private View getContactView(final Contact contact, boolean first, View convertView) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_insurance_choose_contact_item);
        // The title shows only on the first contact row, and is hidden on recycled rows elsewhere.
        SetViewUtils.setVisible(holder.getView(R.id.common_insurance_choose_contact_item_title), first);
        SetViewUtils.setView((TextView) holder.getView(R.id.common_insurance_choose_contact_item_name), contact.getName());
        SetViewUtils.setView((TextView) holder.getView(R.id.common_insurance_choose_contact_item_notice),
                contact.isCanChooseInsurance() ? "" : "不符合投保条件");
        ImageView check = holder.getView(R.id.common_insurance_choose_contact_item_check);
        check.setImageResource(contact.ischeckedInsurance() ? R.mipmap.approval_checked : R.mipmap.checkbox_unchecked_new);
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a contact that cannot be insured is refused first. A ticked
                // contact that may not be unticked is refused next, with its own notice. Ticking
                // is never blocked by isCanCancleCheckedInsurance.
                if (!contact.isCanChooseInsurance()) {
                    ToastUtils.Toast_default("该出行人不符合投保条件");
                } else if (contact.ischeckedInsurance() && !contact.isCanCancleCheckedInsurance()) {
                    ToastUtils.Toast_default(contact.getCannotCancleCheckInsuranceNotice());
                } else {
                    contact.setIscheckedInsurance(!contact.ischeckedInsurance());
                    notifyDataSetChanged();
                }
            }
        });
        return holder.convertView;
    }

    /**
     * Returns the first product whose flag is set, or null when none is set or the list is null.
     */
    private static CommonInsuranceTypeInfo chosenProduct(CommonInsuranceProductInfo kind) {
        if (kind.getCpjh() != null) {
            for (CommonInsuranceTypeInfo product : kind.getCpjh()) {
                if (product.isIschecked()) {
                    return product;
                }
            }
        }
        return null;
    }

    private static boolean isFixed(CommonInsuranceProductInfo kind) {
        CommonInsuranceTypeInfo chosen = chosenProduct(kind);
        // Depends on the chosen product, so a kind with no product chosen is never fixed.
        return chosen != null && chosen.booleanIsForceOrGivenInsurance();
    }

    private static int maxCopies(CommonInsuranceTypeInfo product) {
        try {
            // Example: "3" gives 3, and "0" gives 1. A null or non-numeric string throws
            // NumberFormatException inside parseInt and also gives 1.
            return Math.max(1, Integer.parseInt(product.getDczdfs()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
