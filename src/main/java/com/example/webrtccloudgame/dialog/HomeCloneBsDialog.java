/*
 * Bottom sheet that lists the devices a clone can target, grouped by module, and starts the clone
 * only after a warning. initViews builds one group per GuestManager.modules entry and places each
 * guest other than the current one into the group of its module. It then drops groups that end up
 * empty or that FeatureRegistry.canUpgrade refuses for cloneModule. Users tick devices through the
 * adapter or all at once with the selector row, and confirm gathers the ticked guests and, if
 * there are any, opens a WarnDialog. originalPhone, currentCombo, currentGuestUuid and cloneModule
 * must be set before initViews runs.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.DispatchListener;

import com.example.webrtccloudgame.adapter.DeviceCloneTabAdapter;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.ModuleBean;

import app.contract.DeviceCloneView;

import app.dialog.BaseBottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account.ClonePresenter;
import app.telribex.GuestManager;
import app.telribex.FeatureRegistry;
import app.telribex.TelriBexUtils;
import app.codec.PacketCodec;

public class HomeCloneBsDialog extends BaseBottomSheetDialog implements DeviceCloneView {

	public static final int DEFAULT_TYPE = 0;

	@BindView(R.id.clone_list_rv)
	RecyclerView mDeviceListRv;
	@BindView(R.id.clone_details_tv)
	TextView cloneDetails;
	@BindView(R.id.tv_tips)
	TextView tvTips;
	@BindView(R.id.iv_cb)
	View cb;
	@BindView(R.id.clone_tips_layout)
	View tipsLayout;
	@BindView(R.id.ll_selector)
	View selector;

	public ClonePresenter presenter;
	/**
	 * Holds DataTree groups whose group is a ListKeyBean and whose sub-items are GuestListBeans;
	 * the adapter renders this same list.
	 */
	public ArrayList treeItems;

	public String currentGuestUuid;
	public String originalPhone;
	public String currentCombo;
	public String cloneModule;
	public DeviceCloneTabAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.dialog_clone;
	}

	@Override
	public void hideLoading() {
	}

	/**
	 * Marks every guest in every remaining group; the caller must refresh the adapter.
	 */
	public void selectAll(boolean isSelected) {
		for (Object element : treeItems) {
			DataTree tree = (DataTree) element;
			for (GuestListBean bean : (List<GuestListBean>) tree.getSubItems()) {
				bean.setSelected(isSelected);
			}
		}
	}

	@Override
	public void showLoading() {
	}

	@OnClick({R.id.btn_plugin_ok, R.id.iv_tips, R.id.btn_plugin_cancel, R.id.ll_selector})
	public void onViewClicked(View v) {

		if (v.getId() == R.id.btn_plugin_ok) {
			// Built from the groups at click time, so only guests in groups that survived
			// filtering can be chosen.
			ArrayList<GuestListBean> selectedDevices = new ArrayList<>();
			for (Object element : treeItems) {
				DataTree tree = (DataTree) element;
				for (GuestListBean bean : (List<GuestListBean>) tree.getSubItems()) {
					if (bean.isSelected()) {
						selectedDevices.add(bean);
					}
				}
			}

			if (selectedDevices.isEmpty()) {
				TelriBexUtils.makeToast(getContext(), getContext().getString(R.string.tips_select_target), Toast.LENGTH_SHORT).show();
				return;
			}

			DispatchListener listener = new DispatchListener(4, this);
			String warnTips = PacketCodec.getString(getContext(), R.string.clone_warn_tips);

			// The clone itself waits on this WarnDialog; this method only opens it with the
			// warning text and the listener.
			WarnDialog warnDialog = new WarnDialog(getContext());
			warnDialog.listener = listener;
			warnDialog.message = warnTips;
			warnDialog.show();

		} else if (v.getId() == R.id.iv_tips) {
			if (tipsLayout.getVisibility() != View.VISIBLE) {
				tipsLayout.setVisibility(View.VISIBLE);
			} else {
				tipsLayout.setVisibility(View.GONE);
			}

		} else if (v.getId() == R.id.btn_plugin_cancel) {
			dismiss();

		} else if (v.getId() == R.id.ll_selector) {
			// The check view's activated state is the select-all flag; toggling it selects or
			// clears every listed guest.
			if (cb.isActivated()) {
				cb.setActivated(false);
				selectAll(false);
			} else {
				cb.setActivated(true);
				selectAll(true);
			}
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void initViews() {
		// A new ClonePresenter is attached on each initViews, with this dialog as its view.
		presenter = new ClonePresenter();
		presenter.attachView(this);

		tipsLayout.setVisibility(View.GONE);

		// Example: with originalPhone "P1" and currentCombo "C1", the text is the bold
		// original-phone label and ":  P1", a line break, then the bold current-combo label and ":
		// C1".
		String details = String.format("<strong>" + getContext().getString(R.string.original_phone) + "</strong>:  %s<br/>" + "<strong>" + getContext().getString(R.string.current_combo) + "</strong>:  %s",
				originalPhone,
				currentCombo);
		cloneDetails.setText(Html.fromHtml(details));

		tipsLayout.setVisibility(View.GONE);
		treeItems = new ArrayList<>();
		adapter = new DeviceCloneTabAdapter(getContext(), treeItems);
		adapter.payload = new CloneSelectionListener(this);
		mDeviceListRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		mDeviceListRv.setAdapter(adapter);

		treeItems.clear();

		// Groups follow the order of GuestManager.modules.
		for (ModuleBean subMod : (ArrayList<ModuleBean>) GuestManager.modules) {
			ListKeyBean listKey = new ListKeyBean(subMod.getModule(), subMod.getPackage_type(), subMod.getModule_name());
			treeItems.add(new DataTree(listKey, new ArrayList()));
		}

		for (Object guest : GuestManager.guests) {
			GuestListBean bean = (GuestListBean) guest;
			// The current guest is never a target; currentGuestUuid (the {cluster: uuid} form the
			// clone request sends) must be set before initViews or this throws.
			if (currentGuestUuid.equals(bean.getGuestUuidAndCluster())) {
				continue;
			}

			// The beans are the objects held in GuestManager.guests, so each build of the dialog
			// clears the selection on those shared objects.
			bean.setSelected(false);

			// A guest joins every group whose module equals its own, so a module listed twice gets
			// the guest in both groups.
			for (int i = 0; i < treeItems.size(); i++) {
				DataTree item = (DataTree) treeItems.get(i);
				if (((ListKeyBean) item.getGroup()).getModule().equals(bean.getModule())) {
					item.getSubItems().add(bean);
				}
			}
		}

		// Example: modules A and B, guests g1 (A, current), g2 (A) and g3 (B), and canUpgrade
		// false for B: g1 is skipped, group B is removed, and only A with g2 remains.
		Iterator iterator = treeItems.iterator();
		while (iterator.hasNext()) {
			DataTree tree = (DataTree) iterator.next();

			// Removal goes through the iterator so the list can shrink while it is walked.
			if (tree.getSubItems().size() == 0) {
				iterator.remove();
				continue;
			}

			if (FeatureRegistry.canUpgrade(cloneModule, ((ListKeyBean) tree.getGroup()).getModule())) {
				((ListKeyBean) tree.getGroup()).setEnable(true);
			} else {
				((ListKeyBean) tree.getGroup()).setEnable(false);
				iterator.remove();
				continue;
			}
		}

		adapter.notifyDataSetChanged();

		// An empty result hides the select-all row and shows the no-target tip.
		if (treeItems.isEmpty()) {
			tvTips.setText(R.string.no_target_device);
			selector.setVisibility(View.GONE);
		} else {
			tvTips.setText(R.string.select_target_device);
			selector.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onError(int i, String message) {
		// The error code is ignored; only the message is shown.
		TelriBexUtils.makeToast(getContext(), message, Toast.LENGTH_SHORT).show();
	}


	public HomeCloneBsDialog(Context context) {
		super(context);
	}

}
