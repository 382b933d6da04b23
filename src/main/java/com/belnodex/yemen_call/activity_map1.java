/*
 * Shows one region image from a fixed set, chosen by the numeric string extra "cod11", with
 * buttons that grow or shrink the image. Each zoom press reads the view's current on-screen size,
 * changes it by 20 px per side, and installs new centred RelativeLayout parameters. No state is
 * kept between presses beyond the view's own size.
 */
package com.belnodex.yemen_call;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

public class activity_map1 extends Activity {
	
	/**
	 * Holds 21 entries: positions 0 to 19 are picked directly by regionIndex, and position 20 is
	 * the fallback for every other value.
	 */
	Integer[] imageIDs = {	R.drawable.sanaa,
		        			R.drawable.aden,
		        			
		        			R.drawable.lahj,
    						R.drawable.adala,
    						R.drawable.hodidah,
    						
    						R.drawable.taiz,
    						
    						R.drawable.ibb,
							R.drawable.hadramot,
							R.drawable.shabwa,
							R.drawable.mahrah,
							
							R.drawable.dhmar,
							R.drawable.marib,
							R.drawable.baydaa,
							R.drawable.alljof,
							R.drawable.abyan,
							
							R.drawable.hjaj,
							R.drawable.amran,
							R.drawable.mahoit,
							R.drawable.sadah,
							R.drawable.raimah,
							R.drawable.yemen_map
	};
	
	ImageView Img1;
	ZoomControls zoom;
	int regionIndex;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
 		
		setContentView(R.layout.main_map1);
		  
		zoom = (ZoomControls) findViewById(R.id.zoomControls1);
		Img1 = (ImageView) findViewById(R.id.imageView1);
		 
		String code=getIntent().getStringExtra("cod11");
		// A missing or non-numeric "cod11" makes Integer.valueOf throw, and nothing here catches
		// it, so onCreate ends with that exception.
		regionIndex = Integer.valueOf(code);
		// Every branch here uses imageIDs[regionIndex] when regionIndex is between 0 and 19, and imageIDs[20]
		// otherwise, including negative values.
		if(regionIndex==0)
		{
			Img1.setImageResource(imageIDs[0]);
		}else
			if(regionIndex==1)
			{
				Img1.setImageResource(imageIDs[1]);
			}else
				if(regionIndex==2)
				{
					Img1.setImageResource(imageIDs[2]);
				}else
					if(regionIndex==3)
					{
						Img1.setImageResource(imageIDs[3]);
					}else
						if(regionIndex==4)
						{
							Img1.setImageResource(imageIDs[4]);
						}else
							if(regionIndex==5)
							{
								Img1.setImageResource(imageIDs[5]);
							}
							else if(regionIndex==6)
										{
											Img1.setImageResource(imageIDs[6]);
										}
										else
								if(regionIndex==7)
								{
									Img1.setImageResource(imageIDs[7]);
								}
								else
									if(regionIndex==8)
									{
										Img1.setImageResource(imageIDs[8]);
									}
									else
								if(regionIndex==9)
								{
									Img1.setImageResource(imageIDs[9]);
								}
								else
									if(regionIndex==10)
									{
										Img1.setImageResource(imageIDs[10]);
									}
									else
								if(regionIndex==11)
								{
									Img1.setImageResource(imageIDs[11]);
								}
								else
									if(regionIndex==12)
									{
										Img1.setImageResource(imageIDs[12]);
									}	
									else
								if(regionIndex==13)
								{
									Img1.setImageResource(imageIDs[13]);
								}
								else
									if(regionIndex==14)
									{
										Img1.setImageResource(imageIDs[14]);
									}
									else if(regionIndex==15)
									
				  	                       {Img1.setImageResource(imageIDs[15]);}			  
									else  if(regionIndex==16)
										   {
												Img1.setImageResource(imageIDs[16]);
											}
									else
							   			if(regionIndex==17)
								  	     {Img1.setImageResource(imageIDs[17]);} 					   							     
					  	     		   else
					  	     			     if(regionIndex==18)
					           			   {Img1.setImageResource(imageIDs[18]);} 			
					  	     	    	else
				 	     			     if(regionIndex==19)
				           			      {Img1.setImageResource(imageIDs[19]);} 
									else
										{
											Img1.setImageResource(imageIDs[20]);
										}

		zoom.setOnZoomInClickListener(new View.OnClickListener() {
            public void onClick(View v) {
       //Zoom in.
                int w = Img1.getWidth();
                int h = Img1.getHeight();
//Set the new size for your ImageView.
                RelativeLayout.LayoutParams params =
                   new RelativeLayout.LayoutParams(w + 20,
                   h + 20);
           // The new params replace the layout's originals, which drops any rules they had.
           // CENTER_IN_PARENT is added again so the image stays centred.
           params.addRule(RelativeLayout.CENTER_IN_PARENT); 
                Img1.setLayoutParams(params);
            }
  });
 
zoom.setOnZoomOutClickListener(new View.OnClickListener() {
public void onClick(View v) {
//Zoom out.
int w = Img1.getWidth();
// Each press shrinks the view by 20 px, down to 0, so the size never goes negative and turns
// into the special MATCH_PARENT (-1) or WRAP_CONTENT (-2) values.
int h = Img1.getHeight();
//Set the new size for your ImageView.
RelativeLayout.LayoutParams params =
   new RelativeLayout.LayoutParams(Math.max(w - 20, 0),
   Math.max(h - 20, 0));
params.addRule(RelativeLayout.CENTER_IN_PARENT); 
Img1.setLayoutParams(params);
}
});
}

}
