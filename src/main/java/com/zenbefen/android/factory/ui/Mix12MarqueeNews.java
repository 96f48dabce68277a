/*
 * Shows up to three rows of scrolling news titles, one MarqueeView per row, fed from a flat list
 * of items grouped by column id. The constructor first reads colour and size settings from a
 * "key:value;key:value" config string. It then inflates the layout and gives each marquee a
 * callback that builds item views. After loading the data it attaches click listeners. Each item
 * view stores its bean as the TextView tag, so a click recovers the bean from the view rather than
 * from its position. setNewsList can be called again later; it regroups the items, reassigns the
 * rows and restarts all three marquees.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.modmixliststyle12.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.MarqueeView;
import com.zenbefen.android.util.ConvertUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 3条跑马灯效果新闻
 */
public class Mix12MarqueeNews extends LinearLayout {
    /**
     * Column id to its items. LinkedHashMap keeps the order in which column ids are first seen,
     * and that order decides which group goes to which row: the first group to topTitle1, the
     * second to topTitle2, and so on.
     */
    private final LinkedHashMap<String, ArrayList<Mix12Bean>> map = new LinkedHashMap<>();

    private LinearLayout rootView;
    private MarqueeView topTitle1;
    private MarqueeView topTitle2;
    private MarqueeView topTitle3;

    private ArrayList<Mix12Bean> datas;
    private Context context;
    /**
     * 标题颜色
     */
    private String titleColor = "#333333";
    /**
     * 背景颜色
     */
    private String backgroundColor = "#ffffff";
    /**
     * 标题大小
     */
    private String titleSize = "14";

    /**
     * The order is required. initConfiguration must run before initViews, which applies
     * backgroundColor and, through setNewsList, may build item views that read titleColor and
     * titleSize. initViews must run before setListener, because it assigns the three marquee
     * fields.
     */
    public Mix12MarqueeNews(Context context, ArrayList<Mix12Bean> datas) {
        super(context);
        this.datas = datas;
        this.context = context;

        initConfiguration();
        initViews();
        setListener();
    }

    /**
     * 配置相关初始化
     */
    private void initConfiguration() {
        // Example: "titleColor:#ff0000;titleSize:16" sets titleColor to "#ff0000" and titleSize to
        // "16". Unknown keys and pieces without a colon are skipped. Only the part after the first
        // colon is kept as the value, and an empty string leaves every default in place.
        String configs = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/marqueeNewsConfigs", "");
        String[] sourceArray = configs.split(";");
        for (String data : sourceArray) {
            String[] dataArray = data.split(":");
            if (dataArray.length >= 2) {
                if (TextUtils.equals(dataArray[0], "titleColor")) {
                    titleColor = dataArray[1];
                } else if (TextUtils.equals(dataArray[0], "backgroundColor")) {
                    backgroundColor = dataArray[1];
                } else if (TextUtils.equals(dataArray[0], "titleSize")) {
                    titleSize = dataArray[1];
                }
            }
        }
    }

    /**
     * 初始化控件视图
     */
    private void initViews() {
        // The view is inflated without a parent, so its layout params are set here explicitly:
        // Variable.WIDTH wide and wrap_content high.
        View inflate = LayoutInflater.from(context).inflate(R.layout.mix12_marquee_news, null);
        inflate.setLayoutParams(new LayoutParams(Variable.WIDTH, LayoutParams.WRAP_CONTENT));
        rootView = inflate.findViewById(R.id.root);
        topTitle1 = inflate.findViewById(R.id.listcontainer2_top_title1);
        topTitle2 = inflate.findViewById(R.id.listcontainer2_top_title2);
        topTitle3 = inflate.findViewById(R.id.listcontainer2_top_title3);
        rootView.setBackgroundColor(ConfigureUtils.parseColor(backgroundColor));
        addView(inflate);
        // Each marquee calls this callback for every item it shows. The cast holds because
        // setNewsList only passes Mix12Bean lists.
        topTitle1.setIMarqueeCallback(new MarqueeView.IMarqueeItem() {
            @Override
            public View getItemView(int position, Object data) {
                return getChildView((Mix12Bean) data);
            }
        });

        topTitle2.setIMarqueeCallback(new MarqueeView.IMarqueeItem() {
            @Override
            public View getItemView(int position, Object data) {
                return getChildView((Mix12Bean) data);
            }
        });

        topTitle3.setIMarqueeCallback(new MarqueeView.IMarqueeItem() {
            @Override
            public View getItemView(int position, Object data) {
                return getChildView((Mix12Bean) data);
            }
        });
        // Fills and starts the rows with the constructor data before any click listener is
        // attached.
        setNewsList(datas);
    }

    /**
     * 初始化监听器
     */
    private void setListener() {
        topTitle1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View layout) {
                // The bean comes from the tag that getChildView set, not from position. Navigation
                // passes title and content_fromid as join parameters for the bean's module id, the
                // id in a Bundle, and the outlink.
                TextView tv = layout.findViewById(R.id.marquee_item_layout);
                Mix12Bean bean = (Mix12Bean) tv.getTag();
                Map<String, String> map = new HashMap<>();
                map.put("title", bean.getTitle());
                map.put("content_fromid", bean.getContent_fromid());
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                Go2Util.goTo(context, Go2Util.join(bean.getModule_id(), "", map), bean.getOutlink(), "", bundle);
            }
        });

        topTitle2.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View layout) {
                TextView tv = layout.findViewById(R.id.marquee_item_layout);
                Mix12Bean bean = (Mix12Bean) tv.getTag();
                Map<String, String> map = new HashMap<>();
                map.put("title", bean.getTitle());
                map.put("content_fromid", bean.getContent_fromid());
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                Go2Util.goTo(context, Go2Util.join(bean.getModule_id(), "", map), bean.getOutlink(), "", bundle);
            }
        });

        topTitle3.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View layout) {
                TextView tv = layout.findViewById(R.id.marquee_item_layout);
                Mix12Bean bean = (Mix12Bean) tv.getTag();
                Map<String, String> map = new HashMap<>();
                map.put("title", bean.getTitle());
                map.put("content_fromid", bean.getContent_fromid());
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                Go2Util.goTo(context, Go2Util.join(bean.getModule_id(), "", map), bean.getOutlink(), "", bundle);
            }
        });
    }

    /**
     * 设置数据
     *
     * @param datas 数据
     */
    public void setNewsList(ArrayList<Mix12Bean> datas) {
        // Rebuilt from scratch on every call. A null or empty list leaves the map empty.
        this.datas = datas;
        // 先对列表进行分组
        map.clear();
        if (datas != null && datas.size() > 0) {
            for (Mix12Bean data : datas) {
                if (map.containsKey(data.getColumn_id())) {
                    map.get(data.getColumn_id()).add(data);
                } else {
                    ArrayList<Mix12Bean> items = new ArrayList<>();
                    items.add(data);
                    map.put(data.getColumn_id(), items);
                }
            }
        }

        //有0-3条(也就是0-3组)的情况
        if (map.size() == 0) {
            rootView.setVisibility(GONE);
        } else if (map.size() == 1) {
            rootView.setVisibility(VISIBLE);
            topTitle1.setVisibility(VISIBLE);
            topTitle2.setVisibility(GONE);
            topTitle3.setVisibility(GONE);
            // keySet().toArray() lists keys in insertion order, so index 0 is the first column id
            // met in the list.
            String key0 = (String) map.keySet().toArray()[0];
            topTitle1.setNewsList(map.get(key0));
        } else if (map.size() == 2) {
            rootView.setVisibility(VISIBLE);
            topTitle1.setVisibility(VISIBLE);
            topTitle2.setVisibility(VISIBLE);
            topTitle3.setVisibility(GONE);
            String key0 = (String) map.keySet().toArray()[0];
            String key1 = (String) map.keySet().toArray()[1];
            topTitle1.setNewsList(map.get(key0));
            topTitle2.setNewsList(map.get(key1));
        } else {
            rootView.setVisibility(VISIBLE);
            topTitle1.setVisibility(VISIBLE);
            topTitle2.setVisibility(VISIBLE);
            topTitle3.setVisibility(VISIBLE);
            String key0 = (String) map.keySet().toArray()[0];
            String key1 = (String) map.keySet().toArray()[1];
            String key2 = (String) map.keySet().toArray()[2];
            topTitle1.setNewsList(map.get(key0));
            topTitle2.setNewsList(map.get(key1));
            topTitle3.setNewsList(map.get(key2));
        }
        // All three marquees are started, including hidden ones and, when there are no groups,
        // ones that received no new list in this call.
        topTitle1.start();
        topTitle2.start();
        topTitle3.start();
    }

    /**
     * 获取子View
     *
     * @param bean 数据
     * @return View
     */
    private View getChildView(Mix12Bean bean) {
        // A fresh view is inflated on every call. titleSize is converted with ConvertUtils.toFloat
        // and applied in sp, and the tag links the bean to the view for the click handlers.
        View view = LayoutInflater.from(context).inflate(R.layout.mix12_marquee_news_item, null);
        TextView tv = view.findViewById(R.id.marquee_item_layout);
        tv.setTextColor(ConfigureUtils.parseColor(titleColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, ConvertUtils.toFloat(titleSize));
        tv.setText(bean.getTitle());
        tv.setTag(bean);
        return view;
    }
}
