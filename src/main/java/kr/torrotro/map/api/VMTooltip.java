/*
 * Shows a floating label over the 3D map, anchored either to a map coordinate or to a point
 * object, and keeps it there as the map moves. Callers set title, detail, image and accessory
 * first, then call a show method. The show method copies those values into a one-item list, sizes
 * the inner ListView from measured text widths, and makes the view visible. setMove projects the
 * anchor to screen pixels and places the tooltip centred above it. It runs on each layout pass, on
 * engine move events, and from a short-lived timer started by the engine. A static flag shared by
 * all instances tells the engine whether a tooltip is floating.
 */
package kr.torrotro.map.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrevik.libvworld.map.glView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.torrotro.util.EtcUtils;
import kr.torrotro.util.NinePatchTool;

/**
 * The tooltip view itself is the positioned element; its only child, created on attach, is the
 * background layout that holds the list.
 */
public class VMTooltip extends LinearLayout {
    
	/**
	 * Static, so every VMTooltip instance reads and writes the same flag; the engine callbacks and
	 * State.isShow report it.
	 */
	private static boolean _isFloatingTooltip = false; 
	private LinearLayout mTooltipLayout;
    private ListView mTooltipListView;
    private Context mContext;
    private String _titleText;
    private String _detailText;
    private Bitmap _image;
    private boolean _showAccessory;
    /**
     * True once a non-null detail text is set; it switches sizing, icon size and row layout to the
     * two-line form.
     */
    private boolean _isTooltipType = false;
    /**
     * The map coordinate setMove projects to screen; set only through setCoordinate.
     */
    private VMVec3Value _floatingLocation;
    /**
     * Pixel offset added above the anchor for object tooltips so the label clears the point's
     * icon; reset to 60 by initValue.
     */
    private float iconHeight;
    private VMObject _targetObject;
    private VMVec3Value _targetCoordinate;
    private onTooltipAccessoryClickListener mTooltipAccessoryClickListener;
    private ArrayList<TooltipItem> arrayTooltipItem;
    private Timer timer;
    /**
     * Message codes for mActionHandler; handleMessage compares against the literals 1 and 2, which
     * match these values.
     */
    private final int TIMER_CANCEL = 1;
    private final int SET_MOVE = 2;
    private final String baseDrawablePath = "kr/torrotro/map/drawable/";
    /**
     * Chosen by the last show call; setMove uses it to decide whether to lift the tooltip by
     * iconHeight.
     */
    private ShowType showType;
    
    /**
     * Anchor modes; only the enum constants are compared, and value() is not read in this class.
     */
    enum ShowType {
    	Coordinate (0), 
    	Object (1);
    	private final int value;
    	
    	ShowType (int value) {
    		this.value = value;
    	}
    	
    	public int value() { return value; }
    }
    
    /**
     * Needs Vworld3DAPI to already hold a map view, because the tooltip inserts itself into that
     * view's tooltip layout here, before any content exists.
     */
    public VMTooltip(Context context) {
		super(context);
		mContext = context;
		this.initValue();
		VMMapView sview = Vworld3DAPI.getInstance().mapView();
        sview.mTooltipLayout.addView(this);
		// The TooltipEventManager constructor registers itself with glView, so engine show, move
		// and hide callbacks reach this instance.
		TooltipEventManager eventManger = new TooltipEventManager();
	}
    
    /**
     * Clears the content and flags, including the shared static flag. It leaves arrayTooltipItem,
     * showType and _floatingLocation unchanged.
     */
    private void initValue() {
    	iconHeight = 60;
    	
    	_titleText = null;
    	_detailText = null;
    	_image = null;
    	_showAccessory = false;
    	_targetObject = null;
    	_targetCoordinate = null;
    	_isTooltipType = false;
    	_isFloatingTooltip = false;
    	
    }
    
    /**
     * Builds the child views only when attached, so the show methods depend on this having run:
     * both setCoordinate and setAdapter use mTooltipLayout and mTooltipListView.
     */
    @Override
    protected void onAttachedToWindow() {
    	
        // 팁 레이아웃
        mTooltipLayout = new LinearLayout(this.mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(	
        										LinearLayout.LayoutParams.WRAP_CONTENT,
        										LinearLayout.LayoutParams.WRAP_CONTENT );
        mTooltipLayout.setLayoutParams(params);
        mTooltipLayout.setBackground( getBackgroundImage() );
        mTooltipLayout.setOrientation(LinearLayout.VERTICAL);
        // The larger bottom padding leaves room at the bottom of the nine-patch background.
        mTooltipLayout.setPadding(5, 5, 5, 20);
        
        // 리스트뷰 Init
        mTooltipListView = new ListView(this.mContext);
        LinearLayout.LayoutParams listview_params = new LinearLayout.LayoutParams(
        															ListView.LayoutParams.WRAP_CONTENT, 
        															ListView.LayoutParams.WRAP_CONTENT );
        listview_params.gravity = Gravity.CENTER_VERTICAL;
        mTooltipListView.setLayoutParams(listview_params);
        // Divider height 0 means the white divider drawable never shows between rows.
        mTooltipListView.setDividerHeight(0);
        mTooltipListView.setDivider(new ColorDrawable(Color.rgb(255, 255, 255)));
        mTooltipListView.setVerticalScrollBarEnabled(false);
        mTooltipLayout.addView(mTooltipListView);
        this.addView(mTooltipLayout);
        
        // Tapping the row dismisses the tooltip and clears the shared flag. Accessory taps are
        // handled separately in the adapter.
        mTooltipListView.setOnItemClickListener(new AdapterView.OnItemClickListener () {
        	public void onItemClick (AdapterView<?> parent, View v, int position, long id) {
        		VMTooltip.this.setVisibility(View.GONE);
        		VMTooltip._isFloatingTooltip = false;
        	}
        });
        
        // Starts hidden, so the tooltip appears only after a show call sets it visible.
        VMTooltip.this.setVisibility(View.GONE);
        VMTooltip._isFloatingTooltip = false;
        
        super.onAttachedToWindow();
    }
    
    /**
     * Loads the background from the class loader's resource path. It decodes through NinePatchTool
     * so the bitmap keeps its nine-patch chunk, which NinePatch needs to stretch the borders.
     */
    private NinePatchDrawable getBackgroundImage() {
    	
    	NinePatchDrawable nd = null;
    	URL imageUrl = this.mContext.getClass().getClassLoader().getResource("kr/torrotro/map/drawable/tooltip.9.png");
        Bitmap bmp = null;
        try {
        	InputStream in = imageUrl.openStream();
        	try {
        		bmp = NinePatchTool.decodeFromStream(in);
        	} finally {
        		in.close();
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] chunk = bmp.getNinePatchChunk();
        NinePatch np = new NinePatch(bmp, chunk, null);
        nd = new NinePatchDrawable(np);
       
        return nd;
    }
    
    
    
    public String getText() {
    	if( _titleText != null ) {
    		return _titleText;
    	} 
    	
    	return null;
    }
    
    /**
     * A null argument is ignored. The title can then be cleared only by initValue, which runs when
     * the engine hides the tooltip.
     */
    public void setText( String text ) {
    	if( text != null ) {
        	_titleText = text;
    	}
    }
    
    public String getDetailText() {
    	if( _detailText != null ) {
    		return _detailText;
    	} 
    	
    	return null;
    }
    
    /**
     * Setting any non-null detail turns on the two-line layout for later show calls; nothing here
     * turns it off except initValue.
     */
    public void setDetailText( String detailText ) {
    	if( detailText != null ) {
    		_detailText = detailText;
    		_isTooltipType = true;
    	}
    }
    
    public Bitmap getImage() {
    	if( _image != null ) {
    		return _image;
    	}
    	
    	return null;
    }
    
    public void setImage( Bitmap image ) {
    	if( image != null ) {
        	_image = image;
    	}
    }
    
    public boolean getShowAccessory() {
    	return _showAccessory;
    }
    
    public void setShowAccessory( boolean accessory ) {
    	_showAccessory = accessory;
    }
    
    public VMObject getTargetObject() {
    	if( _targetObject != null ) {
    		return _targetObject;
    	}
    	
    	return null;
    }
    
    public VMVec3Value getTargetCoordinate() {
    	if( _targetCoordinate != null ) {
    		return _targetCoordinate;
    	}
    	
    	return null;
    }
    
    /**
     * Snapshots the current title, detail, image and accessory into a new single-item list. A null
     * coordinate skips the snapshot, so the earlier coordinate and list are shown again. Always
     * returns true.
     */
    public boolean showTooltipWithCoordinate( VMVec3Value coordinate ) {
    	
    	if( coordinate != null ) {
    		_targetCoordinate = coordinate;
    		TooltipItem item = new TooltipItem();
    		item.titleText = (_titleText != null) ? _titleText : null;
    		item.detailText = (_detailText != null) ? _detailText : null;
    		item.image = (_image != null) ? _image : null;
    		item.showAccessory = _showAccessory;
    		
    		this.arrayTooltipItem = new ArrayList<TooltipItem>();
    		this.arrayTooltipItem.add(item);
    	}
    	
    	// The mode is set before setCoordinate and setAdapter because both end in setMove, which
    	// reads showType.
    	showType = ShowType.Coordinate;
    	VMTooltipAdapter adapter = new VMTooltipAdapter(this.arrayTooltipItem);
    	// Must come before setAdapter, since setAdapter finishes with setMove and that reads
    	// _floatingLocation.
    	setCoordinate( this._targetCoordinate );
    	this.setAdapter(adapter);

    	this.setVisibility( View.VISIBLE );
    	// Set after the view is visible so the engine's isShow query reports true from here on.
    	VMTooltip._isFloatingTooltip = true;
    	return true;
    }
    
    /**
     * Only a VMPoint refreshes the anchor, icon offset and item list. For other objects, the
     * coordinate and list from the previous show call are reused.
     */
    public boolean showTooltipWithObject(VMObject object) {
    	_targetObject = object;
    	
    	if (object instanceof VMPoint) {
    		_targetCoordinate = ((VMPoint) _targetObject).getCoordinate();
    		// The point's icon height replaces the default 60 so setMove can lift the label above
    		// that icon.
    		iconHeight = ((VMPoint) _targetObject).getIconHeight();
    		
    		TooltipItem item = new TooltipItem();
    		item.titleText = (_titleText != null) ? _titleText : null;
    		item.detailText = (_detailText != null) ? _detailText : null;
    		item.image = (_image != null) ? _image : null;
    		item.showAccessory = _showAccessory;
    		
    		this.arrayTooltipItem = new ArrayList<TooltipItem>();
    		this.arrayTooltipItem.add(item);
    	}
    	
    	showType = ShowType.Object;
    	VMTooltipAdapter adapter = new VMTooltipAdapter(this.arrayTooltipItem);
    	setCoordinate( _targetCoordinate );
    	this.setAdapter( adapter );
    	
    	this.setVisibility( View.VISIBLE );
    	VMTooltip._isFloatingTooltip = true;
    	
    	// Links the object back to this tooltip through its tooltip field.
    	_targetObject.tooltip = this;
    	return true;
    }
    
    /**
     * Width and height of mTooltipLayout are known only after layout, so setMove also runs on each
     * global layout pass. Each call replaces the earlier listener, so only one stays registered.
     */
    private void setCoordinate( VMVec3Value coordinate ) {
    	this._floatingLocation = coordinate;
    	
        ViewTreeObserver viewTreeObserver = mTooltipLayout.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
        viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener);
    }
    
    /**
     * A single listener instance, so setCoordinate's remove-then-add can find and replace it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    	
    	@Override
    	public void onGlobalLayout() {
    		VMTooltip.this.setMove(); 
        }
    };
    
    /**
     * Picks the width cap for the list, writes it into params.width and returns it. The widest
     * case is detail plus accessory at 250 dp, then 200 dp for detail only or accessory only, and
     * 150 dp for a bare title. setAdapter later overwrites params.width with the measured width
     * when that is smaller.
     */
    private int getBaseLayoutWidth(LinearLayout.LayoutParams params) {
    	if( _isTooltipType ) {
    		if( _showAccessory ) {
    			params.width = (int) EtcUtils.convertDpToPixel(250f, mContext);
    		} else {
    			params.width = (int) EtcUtils.convertDpToPixel(200f, mContext);
    		}
    	} 
    	else {
    		if( _showAccessory ) {
    			params.width = (int) EtcUtils.convertDpToPixel(200f, mContext);
    		} else {
    			params.width = (int) EtcUtils.convertDpToPixel(150f, mContext);
    		}		
    	}
    	
    	return params.width;
    }
    
    /**
     * Measures the title as it will be drawn: a throwaway TextView with the same size, padding and
     * underline as the row title supplies the Paint. A 100 px title with image and accessory gives
     * 100 + px(20 dp) + px(36 dp).
     */
    private int getTitleViewWidth() {
    
    	TextView mTvSize = new TextView(this.mContext);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
										ListView.LayoutParams.WRAP_CONTENT,
										(int) EtcUtils.convertDpToPixel(20, mContext) );
        param.gravity = Gravity.CENTER_VERTICAL;
        mTvSize.setLayoutParams(param);
        mTvSize.setEllipsize(TruncateAt.END);
        mTvSize.setPadding( (int) EtcUtils.convertDpToPixel(5, mContext) , 5,
        					(int) EtcUtils.convertDpToPixel(5, mContext) , 0);
        mTvSize.setSingleLine(true);
        mTvSize.setTextColor(Color.rgb(41, 122, 211));
        mTvSize.setTextSize(12);
        mTvSize.setPaintFlags(mTvSize.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Only the text's advance width is measured; the view's padding is not included, which is
        // why a fixed side margin is added next.
        int width = (int) mTvSize.getPaint().measureText(_titleText);
        
        // 기본 좌우 간격 추가
        width += (int) EtcUtils.convertDpToPixel(20, mContext);
        
        // The added amounts mirror the views in getView: a 20 dp icon in single-line mode and a 16
        // dp accessory button.
        if( _image != null || _showAccessory ) {
        	// 아이콘과  accessory가 모두 있는 경우
        	if( _image != null && _showAccessory ) {
        		// 너비 계산 
        		// - 왼쪽 아이콘 (20dp)
        		// - accessory (16dp)
        		width += (int) EtcUtils.convertDpToPixel(36, mContext); 
        	} 
        	
        	// 아이콘만 있는 경우
        	else if( _image != null & !_showAccessory ) {
        		// 너비 계산 
        		// - 왼쪽 아이콘 (20dp)
        		width += (int) EtcUtils.convertDpToPixel(20, mContext); 
        	} 
        	
        	// accessory만 있는 경우
        	else if( _image == null && _showAccessory ) { 
        		// 너비 계산 
        		// - accessory (16dp)
        		width += (int) EtcUtils.convertDpToPixel(16, mContext); 
        	}
        }
        
        return width;
    }
    
    /**
     * Same approach as getTitleViewWidth, but with the 10-size black detail style. The icon
     * allowance is 25 dp, matching the larger icon getView uses when a detail is shown.
     */
    private int getDetailViewWidth() {
    	
    	TextView mTvSize = new TextView(this.mContext);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
        										ListView.LayoutParams.WRAP_CONTENT,
        										(int) EtcUtils.convertDpToPixel(20, mContext) );
        mTvSize.setLayoutParams(param);
        mTvSize.setEllipsize(TruncateAt.END);
        mTvSize.setPadding( (int) EtcUtils.convertDpToPixel(5, mContext) , 5,
				(int) EtcUtils.convertDpToPixel(5, mContext) , 0);
        mTvSize.setSingleLine(true);
        mTvSize.setTextColor(Color.rgb(0, 0, 0));
        mTvSize.setTextSize(10);
        int width = (int) mTvSize.getPaint().measureText(_detailText);
        
        // 기본 좌우 간격 추가
        width += (int) EtcUtils.convertDpToPixel(20, mContext);
        
        if( _image != null || _showAccessory ) {
        	// 아이콘과  accessory가 모두 있는 경우
        	if( _image != null && _showAccessory ) {
        		// 너비 계산 
        		// - 왼쪽 아이콘 (25dp)
        		// - accessory (16dp)
        		width += (int) EtcUtils.convertDpToPixel(41, mContext); 
        	} 
        	
        	// 아이콘만 있는 경우
        	else if( _image != null & !_showAccessory ) {
        		// 너비 계산 
        		// - 왼쪽 아이콘 (25dp)
        		width += (int) EtcUtils.convertDpToPixel(25, mContext); 
        	} 
        	
        	// accessory만 있는 경우
        	else if( _image == null && _showAccessory ) { 
        		// 너비 계산 
        		// - accessory (16dp)
        		width += (int) EtcUtils.convertDpToPixel(16, mContext); 
        	}
        }
        
        return width;
    }
    
    /**
     * Installs the adapter, then sizes the list to fit its content within the cap from
     * getBaseLayoutWidth. Height is fixed at 45 dp for two lines or 28 dp for one.
     */
    private void setAdapter(VMTooltipAdapter adapter) {
    	
    	// notifyDataSetChanged only triggers a redraw; getView builds every row view from scratch.
    	this.mTooltipListView.setAdapter( adapter ); 
		adapter.notifyDataSetChanged();
		
		// These params are edited in place and set back on the list below, so the width and height
		// take effect on the next layout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mTooltipListView.getLayoutParams();
		int value = getBaseLayoutWidth( params );
		
		// 상세 정보를 가지고 있는 팁의 경우
    	if( this._isTooltipType ) {
    		int titleWidth = getTitleViewWidth();
    		int detailWidth = getDetailViewWidth();
    		
    		int width = 0;
    		// When the detail is wider it is used as is; otherwise the title gets 5 dp of extra
    		// room. With title 300 px and detail 260 px, width = 300 + px(5 dp), capped at 200 dp
    		// if there is no accessory.
    		if( detailWidth > titleWidth ) {
    			width = detailWidth;
    		} else {
    			// 여백 5점
    			width = titleWidth + (int) EtcUtils.convertDpToPixel(5, mContext) ;
    		}
    		
    		params.height = (int) Math.ceil(EtcUtils.convertDpToPixel(45, mContext));
    		// Takes the smaller of the measured width and the cap. Longer text is cut off with an
    		// ellipsis by the row's TextViews.
    		params.width = ( width <=  value ) ? width : value;
    	} 
    	
    	// 상세 정보 없이 제목과 이미지만 있는 경우
    	else {
    		int titleWidth = getTitleViewWidth();
    		params.height = (int) Math.ceil(EtcUtils.convertDpToPixel(28, mContext));
    		params.width = ( titleWidth <=  value ) ? titleWidth : value;
    	}	
		
		this.mTooltipListView.setClickable(false);
    	this.mTooltipListView.setSelector(android.R.color.transparent);
    	this.mTooltipListView.setLayoutParams(params);
    	
    	// Places the tooltip at once using current sizes; the global layout listener places it
    	// again once the new size is known.
    	setMove();
    }
    
    /**
     * Centres the tooltip horizontally on the projected anchor and puts its bottom edge on the
     * anchor, raised by iconHeight for object tooltips. With anchor (400, 600), layout 200×90 and
     * iconHeight 60, it places the view at x 300, y 450.
     */
    private void setMove() {
    	
    	// The projection may return null, for example when the coordinate does not map to a screen
    	// point; the position is then left unchanged.
    	VMVec2Value vec2  = Vworld3DAPI.getInstance().projection().screenPointFromMapCoordinate( this._floatingLocation );
    	
    	if( vec2 != null )  {
    		// Before the first layout, getWidth and getHeight return 0, so this first placement is
    		// temporary until the global layout pass repeats it.
    		this.setX( (int)vec2.getX() - (this.mTooltipLayout.getWidth() / 2) );
    		
    		// 해당 좌표의 아이콘 위에 위치하게 이동
    		if( this.showType == ShowType.Object ) {
    			this.setY( (int)vec2.getY() - this.mTooltipLayout.getHeight() - iconHeight );
    		} 
    		
    		// 단순 좌표 상에 위치하게 이동
    		else if( this.showType == ShowType.Coordinate ) {
    			this.setY( (int)vec2.getY() - this.mTooltipLayout.getHeight() );
    		}
    		
    	}
    }
    
    /**
     * Builds each row from scratch on every getView call, without reusing convertView. Layout
     * choices read the tooltip's live flags, while the shown text and image come from the
     * TooltipItem snapshot.
     */
    class VMTooltipAdapter extends BaseAdapter {
    	
    	private ArrayList<TooltipItem> mTooltipData;
    	private TextView mTooltipItemTitleText, mTooltipItemDetailText;
    	private ImageView mTooltipItemIcon;
    	private ImageView mTooltipitemAccessoryButton;
    	private RelativeLayout mTooltipItemLayout;

    	
    	
    	/**
    	 * The list is stored by reference; getCount treats null as an empty list.
    	 */
    	public VMTooltipAdapter (ArrayList<TooltipItem> array) {
        	mTooltipData = array;
    	}
    	
    	@Override
    	public int getCount() {
    		return (mTooltipData != null) ? mTooltipData.size() : 0;
    	}
    	
    	@Override
    	public Object getItem(int position) {
    		return mTooltipData.get(position);
    	}
    	
    	@Override
    	public long getItemId(int position) {
    		return position;
    	}
    	
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// 팁 리스트뷰의 아이템 레이아웃(가로)
    		LinearLayout mTooltipItem = new LinearLayout(VMTooltip.this.mContext);
    		// A row with only a title is centred horizontally within the row.
    		if (VMTooltip.this._image == null && !VMTooltip.this._showAccessory && !VMTooltip.this._isTooltipType) {
    			mTooltipItem.setGravity(Gravity.CENTER_HORIZONTAL);
    		}
    		
    		
    		// 팁 상세레이아웃
    		mTooltipItemLayout = new RelativeLayout(VMTooltip.this.mContext);
        	RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
        														ListView.LayoutParams.WRAP_CONTENT, 
        														ListView.LayoutParams.MATCH_PARENT);
        	layout_params.addRule(RelativeLayout.CENTER_VERTICAL);
        	
        	mTooltipItemLayout.setLayoutParams(layout_params);
        	
    		mTooltipItemLayout.setPadding( (int) EtcUtils.convertDpToPixel(5, mContext), 0,
					(int)	EtcUtils.convertDpToPixel(5, mContext), 0);
        	
        	// 아이템 이미지
        	mTooltipItemIcon = new ImageView(VMTooltip.this.mContext);
        	// Ids 1 (icon), 2 (text block) and 3 (accessory) let the RelativeLayout rules below
        	// place the text block relative to the icon and button.
        	mTooltipItemIcon.setId(1);
        	
        	// The icon is 25 dp with a detail line and 20 dp without; getTitleViewWidth and
        	// getDetailViewWidth reserve the same sizes.
        	if( VMTooltip.this._isTooltipType ) {
            	RelativeLayout.LayoutParams image_params;
        		image_params = new RelativeLayout.LayoutParams( (int) EtcUtils.convertDpToPixel(25, mContext),
						                         (int) EtcUtils.convertDpToPixel(25, mContext) );
        		image_params.addRule(RelativeLayout.CENTER_VERTICAL);
        		image_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        		mTooltipItemIcon.setLayoutParams(image_params);
    		} else {
    			RelativeLayout.LayoutParams image_params;
        		image_params = new RelativeLayout.LayoutParams((int) EtcUtils.convertDpToPixel(20, mContext),
		                         (int) EtcUtils.convertDpToPixel(20, mContext));
        		image_params.addRule(RelativeLayout.CENTER_VERTICAL);
        		image_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        		mTooltipItemIcon.setLayoutParams(image_params);
    		}
        	
        	mTooltipItemIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        	
        	// ACCESSORY 버튼 (오른쪽 끝)
        	mTooltipitemAccessoryButton = new ImageView(VMTooltip.this.mContext); 
        	mTooltipitemAccessoryButton.setId(3);
        	
        	RelativeLayout.LayoutParams btn_params = new RelativeLayout.LayoutParams( (int) EtcUtils.convertDpToPixel(16, mContext),
        															   (int) EtcUtils.convertDpToPixel(28, mContext));
        	btn_params.addRule(RelativeLayout.CENTER_VERTICAL);
        	btn_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        	mTooltipitemAccessoryButton.setLayoutParams( btn_params );
        	mTooltipitemAccessoryButton.setImageBitmap( getAccessoryButtonImage() );
        	mTooltipitemAccessoryButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        	
        	// The button is always added, so the text's LEFT_OF rule always has a sibling. It is
        	// hidden with GONE when no accessory is wanted.
        	if( VMTooltip.this._showAccessory ) {
        		mTooltipitemAccessoryButton.setVisibility(View.VISIBLE); 
        	} else {
        		mTooltipitemAccessoryButton.setVisibility(View.GONE); 
        	}
        	
        	// 제목 및 상세내용 묶을 레이아웃
        	LinearLayout mTooltipTextLayout = new LinearLayout(VMTooltip.this.mContext);
        	mTooltipTextLayout.setId(2);
        	
        	// Which alignment applies depends on _image and _showAccessory. With neither, the text
        	// is centred. With only the accessory, it sits left and stops before the button. With
        	// both, it sits between them. With only the icon, it sits right of the icon.
        	RelativeLayout.LayoutParams text_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  
        												 RelativeLayout.LayoutParams.WRAP_CONTENT);
        	
        	// 아이콘 없고  accessory 둘다 없는 경우 (가운데 정렬)
        	if((VMTooltip.this._image == null && !VMTooltip.this._showAccessory) ||
        		VMTooltip.this._image == null && !VMTooltip.this._showAccessory && !VMTooltip.this._isTooltipType) {
            	text_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        	}
        	
        	// 아이콘 없고 accessory만 있는 경우 (왼쪽 정렬)
        	else if(  VMTooltip.this._image == null &&  VMTooltip.this._showAccessory) {
            	text_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            	text_params.addRule(RelativeLayout.LEFT_OF, 3);
        	}
        	
        	// 아이콘과 accessory 둘다 있는 경우 (아이콘과 accessory 사이)
        	else if( VMTooltip.this._image != null && VMTooltip.this._showAccessory) {
        		text_params.addRule(RelativeLayout.RIGHT_OF, 1);
        		text_params.addRule(RelativeLayout.LEFT_OF, 3);
        	}
        	
        	// 아이콘만 있고 accessory가 없는 경우 (아이콘 오른쪽)
        	else if( VMTooltip.this._image != null && !VMTooltip.this._showAccessory) {
        		text_params.addRule(RelativeLayout.RIGHT_OF, 1);
        	}
        	
        	// This margin is in raw pixels, not dp, unlike most other sizes in this class.
        	text_params.topMargin = 10;
        	mTooltipTextLayout.setLayoutParams( text_params );
        	mTooltipTextLayout.setOrientation(LinearLayout.VERTICAL);
        	
        	
        	// 팁 제목
        	mTooltipItemTitleText = new TextView(VMTooltip.this.mContext);
        	LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(
                    															ListView.LayoutParams.WRAP_CONTENT,
                    															(int) EtcUtils.convertDpToPixel(20, mContext));
        	title_params.gravity = Gravity.CENTER_VERTICAL;
        	mTooltipItemTitleText.setLayoutParams(title_params);
        	mTooltipItemTitleText.setEllipsize(TruncateAt.END);
        	mTooltipItemTitleText.setPadding( (int) EtcUtils.convertDpToPixel(5, mContext) , 3,
					(int) EtcUtils.convertDpToPixel(5, mContext) , 0);
        	mTooltipItemTitleText.setSingleLine(true);
        	mTooltipItemTitleText.setTextColor(Color.rgb(41, 122, 211));
        	mTooltipItemTitleText.setTextSize(12);
        	mTooltipItemTitleText.setPaintFlags(mTooltipItemTitleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        	
        	// 팁 상세내용 
        	mTooltipItemDetailText = new TextView(VMTooltip.this.mContext);
        	LinearLayout.LayoutParams detail_params = new LinearLayout.LayoutParams(
                    														ListView.LayoutParams.WRAP_CONTENT,
                    														(int) EtcUtils.convertDpToPixel(20, mContext));
        	mTooltipItemDetailText.setLayoutParams(detail_params);
        	mTooltipItemDetailText.setEllipsize(TruncateAt.END);
        	mTooltipItemDetailText.setPadding( (int) EtcUtils.convertDpToPixel(5, mContext) , 5,
					(int) EtcUtils.convertDpToPixel(5, mContext) , 0);
        	mTooltipItemDetailText.setSingleLine(true);
        	mTooltipItemDetailText.setTextColor(Color.rgb(0, 0, 0));
        	mTooltipItemDetailText.setTextSize(10);
        	mTooltipItemDetailText.setVisibility(View.GONE);
        	
        	mTooltipTextLayout.addView( this.mTooltipItemTitleText );
        	// The detail view is added only in two-line mode, so a single-line row contains only
        	// the title.
        	if( VMTooltip.this._isTooltipType ) mTooltipTextLayout.addView( this.mTooltipItemDetailText );
        	
        	mTooltipItemLayout.addView(mTooltipItemIcon);
        	mTooltipItemLayout.addView(mTooltipitemAccessoryButton);
        	mTooltipItemLayout.addView(mTooltipTextLayout);
        	
        	mTooltipItem.addView(mTooltipItemLayout);
        	
        	// data setting
        	if( mTooltipData.get(position).image != null ) {
        		mTooltipItemIcon.setVisibility(View.VISIBLE); 
            	mTooltipItemIcon.setImageBitmap(mTooltipData.get(position).image);
        	} else {
        		mTooltipItemIcon.setVisibility(View.GONE); 
        	}
        	
        	
        	if( mTooltipData.get(position).titleText != null ) {
        		mTooltipItemTitleText.setVisibility(View.VISIBLE); 
        		mTooltipItemTitleText.setText( mTooltipData.get(position).titleText );
        	} else {
        		mTooltipItemTitleText.setVisibility(View.GONE);
        	}
        	
        	if( VMTooltip.this._isTooltipType ) {
        		mTooltipItemDetailText.setVisibility(View.VISIBLE);
        		mTooltipItemDetailText.setText( mTooltipData.get(position).detailText );
        	} else {
        		mTooltipItemDetailText.setVisibility(View.GONE);
        	}
        	
    		// Every row shares one click listener, which reports the tooltip itself, not the row
    		// position.
    		mTooltipitemAccessoryButton.setOnClickListener(onClickListener);
         	return mTooltipItem; 
    	}
    	
    	
    	/**
    	 * Does nothing when no accessory listener has been set.
    	 */
    	private OnClickListener onClickListener = new View.OnClickListener() {
    		public void onClick(View v) {
    			if (VMTooltip.this.mTooltipAccessoryClickListener != null) {
    				VMTooltip.this.mTooltipAccessoryClickListener.onTooltipAccessoryClickEvent(VMTooltip.this);
    				return;
    			}
    		}
    	};
    	
    	/**
    	 * Reads the arrow image from the class loader's resources on each call, so every getView
    	 * decodes it again. On a read or decode failure it returns null and the button shows no
    	 * image.
    	 */
    	private Bitmap getAccessoryButtonImage() { 
    		URL imageUrl = VMTooltip.this.mContext.getClass().getClassLoader().getResource("kr/torrotro/map/drawable/spread_blue.png");
	        Bitmap bmp = null;
	        try {
	            InputStream in = imageUrl.openStream();
	            try {
	                bmp = BitmapFactory.decodeStream(in);
	            } finally {
	                in.close();
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	       return bmp;
    	}
    	
    }
    
    /////////////////////////////////////////////////////////////////////////////////////////
    // MARK : Tooltip Item Data Structure
    /////////////////////////////////////////////////////////////////////////////////////////
    
    class TooltipItem {
    	/**
    	 * Values copied at show time; changing the tooltip's setters afterwards has no effect
    	 * until the next show call.
    	 */
    	String titleText;
    	String detailText;
    	Bitmap image;
    	boolean showAccessory;
    }
    
    
    
    /////////////////////////////////////////////////////////////////////////////////////////
    // MARK : Tooltip Events 
    /////////////////////////////////////////////////////////////////////////////////////////
    class TooltipEventManager implements glView.onTooltipEventListener {
    	
    	/**
    	 * Registering with glView in the constructor means each VMTooltip created also registers
    	 * its own manager.
    	 */
    	private TooltipEventManager() {
    		glView.setTooltipEventListener( this );
    	}
    	
    	@Override
		public boolean isShow(String engineName) {
			// Each callback acts only for the one engine name it checks. Any other name returns
			// false or does nothing.
			if( engineName.equals( "EGIS_XDWORLD" ) ) {
				return VMTooltip._isFloatingTooltip;
			}
			
			return false;
		}
		
		@Override
		public void onStartMoveTimer(String engineName) {
			if( engineName.equals( "EGIS_XDWORLD" ) ) {
				VMTooltip.this.startMoveTimer();
			}
		}

		@Override
		public void onMove(String engineName) {
			if( engineName.equals( "EGIS_XDWORLD" ) ) {
				VMTooltip.this.setMove();
			}
		}
    	
		@Override
		public void onHide(String engineName) {
			if( engineName.equals( "EGIS_XDWORLD" ) ) {
				VMTooltip.this.setVisibility( View.GONE );
				// After this reset, title, detail, image and accessory must be set again before
				// the next show call.
				VMTooltip.this.initValue();
			}
		}
    }
     
    
    /**
     * Implemented by callers that want to react to taps on the accessory arrow.
     */
    public interface onTooltipAccessoryClickListener {
    	public void onTooltipAccessoryClickEvent(VMTooltip who);
    }
    
    public void setTooltipAccessoryClickListener(onTooltipAccessoryClickListener listener) {
    	this.mTooltipAccessoryClickListener = listener;
    }
    
    /**
     * Gives code outside the tooltip a read of the shared floating flag, with the same engine-name
     * check as TooltipEventManager.isShow.
     */
    public static class State {
    	
		protected boolean isShow(String engineName) {
			if( engineName.equals( "EGIS_XDWORLD" ) ) {
				return _isFloatingTooltip;
			}
			
			return false;
		}
    }
    
    
    ///////////////////////////////////////////////////
    // MARK : Move Timer
    ///////////////////////////////////////////////////
    
    public Handler mActionHandler = new Handler () {
    	
    	// Created during construction, so it is bound to the Looper of the thread that builds the
    	// tooltip. Timer-thread messages therefore run setMove on that thread.
    	@Override
    	public void handleMessage(Message msg) {
    		// 1 (TIMER_CANCEL) stops and drops the timer after the 500 ms window ends; 2
    		// (SET_MOVE) places the tooltip again.
    		if( msg.what == 1 ) {
    			VMTooltip.this.timer.cancel();
    			VMTooltip.this.timer = null;
    		} 
    		else if( msg.what == 2 ) {
    			VMTooltip.this.setMove();
    		}
    	}
	};
	
	/**
	 * Runs on the Timer's own thread and only posts a message, leaving the view move to the
	 * handler's thread.
	 */
	class UpdateTimeTask extends TimerTask {
		public void run() {
			mActionHandler.sendEmptyMessage(SET_MOVE);
		}
	}
	
	/**
	 * Keeps the tooltip in place for 500 ms after the engine reports movement, posting a move
	 * request every 1 ms. It does nothing while the tooltip is hidden.
	 */
	private void startMoveTimer() {

		if( this.getVisibility() == View.VISIBLE ) {
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
				// Dropping the pending cancel means a restart extends the window. Calls at 0 ms
				// and 300 ms keep the timer running until about 800 ms.
				mActionHandler.removeMessages(1);
			}

			// 새로운 Timer 생성
			this.timer = new Timer();

			// Timer 재시작
			// delay 없이 1ms 주기로 위치를 갱신한다.
			this.timer.schedule(new UpdateTimeTask(), 0, 1);

			// 500ms 후 Timer 종료
			mActionHandler.sendEmptyMessageDelayed(TIMER_CANCEL, 500);
		}
	}
}
