/*
 * Turns a screen code into a board's display name, or "" when the code is not recognised.
 * "m_w_cmm_" is first removed from the input and the result is matched against the community
 * codes. Only if that finds nothing is "m_w_law_" removed from the original input and the two law
 * codes tried; after that the raw input is compared with "reg_concern". Each stage runs only while
 * the name is still empty, so an earlier match always wins.
 */
package kr.co.dorranix.lib.dv;

import org.apache.commons.lang.StringUtils;

public class DefineName
{
	/**
	 * fromWhere must not be null: StringUtils.replace returns null for null input, and the equals
	 * call that follows would then throw.
	 */
	public static String getBoardNameFromWhere(String fromWhere)
	{
		String Board_Name = "";
		// StringUtils.replace removes every occurrence, not only a leading one, and leaves a
		// string without the prefix unchanged, so a bare "notice" matches here just as
		// "m_w_cmm_notice" does.
		String Bbocode = StringUtils.replace(fromWhere, "m_w_cmm_", "");

		// An empty remainder (input "" or exactly "m_w_cmm_") skips this chain and leaves the name
		// empty for the later stages.
		if ( !( Bbocode.equals("") ) )
		{
			// Example: "m_w_cmm_free" becomes "free" and matches further down; an unknown
			// remainder falls through every branch and Board_Name stays "".
			if ( Bbocode.equals("main") )
			{
				Board_Name = "커뮤니티 게시물 전체보기";
			}
			else if ( Bbocode.equals("notice") )
			{
				Board_Name = "공지사항";
			}
			else if ( Bbocode.equals("how") )
			{
				Board_Name = "나만의 성공 Know-how";
			}
			else if ( Bbocode.equals("info") )
			{
				Board_Name = "정보 나눔터";
			}
			else if ( Bbocode.equals("rlty_news") )
			{
				Board_Name = "부동산 뉴스";
			}
			else if ( Bbocode.equals("expert") )
			{
				Board_Name = "전문가 칼럼";
			}
			else if ( Bbocode.equals("free") )
			{
				Board_Name = "자유게시판";
			}
			else if ( Bbocode.equals("news") )
			{
				Board_Name = "오늘의 뉴스";
			}
			else if ( Bbocode.equals("wish") )
			{
				Board_Name = "무엇이든 말씀하세요";
			}
			else if ( Bbocode.equals("join") )
			{
				Board_Name = "사업제휴문의";
			}
			else if ( Bbocode.equals("qna") )
			{
				Board_Name = "질문&답변";
			}
			else if ( Bbocode.equals("faq") )
			{
				Board_Name = "FAQ";
			}
			else if ( Bbocode.equals("after") )
			{
				Board_Name = "사이트 이용 후기";
			}
			else if ( Bbocode.equals("err_call") )
			{
				Board_Name = "오류신고";
			}
			else if ( Bbocode.equals("site_manual") )
			{
				Board_Name = "사용설명서";
			}
			else if ( Bbocode.equals("admin_manual") )
			{
				Board_Name = "관리자사용설명서";
			}
			else if ( Bbocode.equals("admin_notice") )
			{
				Board_Name = "관리자공지사항";
			}
			else if ( Bbocode.equals("pop_up") )
			{
				Board_Name = "Pop_Up";
			}
			else if ( Bbocode.equals("consult") )
			{
				Board_Name = "컨설팅의뢰";
			}
			else if ( Bbocode.equals("loan") )
			{
				Board_Name = "경락잔금대출";
			}
			else if ( Bbocode.equals("quit") )
			{ 
				Board_Name = "명도";
			} 
			else if ( Bbocode.equals("analysis") )
			{ 
				Board_Name = "권리분석";
			} 
			else if ( Bbocode.equals("real_estate") )
			{ 
				Board_Name = "부동산관련상담";
			} 
			else if ( Bbocode.equals("law_consult") )
			{ 
				Board_Name = "무료법률상담";
			} 
			else if ( Bbocode.equals("gen_rlty") )
			{ 
				Board_Name = "매물 댓글";
			} 
			else if ( Bbocode.equals("live_rcm") )
			{ 
				Board_Name = "생생추천물건";
			} 
			else if ( Bbocode.equals("lecture") )
			{ 
				Board_Name = "부동산경매강의";
			} 
			else if ( Bbocode.equals("file") )
			{ 
				Board_Name = "자료실";			
			} 
			else if ( Bbocode.equals("board_test") )
			{ 
				Board_Name = "board_test";			
			}
			else if ( Bbocode.equals("power_writer") )
			{ 
				Board_Name = "부동산 미래 피플";			
			}
			else if ( Bbocode.equals("jargon") )
			{ 
				Board_Name = "경매 용어";			
			}
			else if ( Bbocode.equals("legal_form") )
			{ 
				Board_Name = "경매서식";			
			}
			else if ( Bbocode.equals("law") )
			{ 
				Board_Name = "경매관련법률";			
			}
			else if ( Bbocode.equals("gty_sale") )
			{ 
				Board_Name = "매매물건";			
			}
			else if ( Bbocode.equals("gty_junse") )
			{ 
				Board_Name = "전세물건";			
			}
			else if ( Bbocode.equals("gty_wolse") )
			{ 
				Board_Name = "월세물건";			
			}
			else if ( Bbocode.equals("gty_common") )
			{ 
				Board_Name = "공동중개물건";			
			}
			else if ( Bbocode.equals("col_afilliate") )
			{ 
				Board_Name = "지사현황";			
			}
			else if ( Bbocode.equals("col_af_sml") )
			{ 
				Board_Name = "지소현황";			
			}
			else if ( Bbocode.equals("col_gen") )
			{ 
				Board_Name = "부동산업체현황";			
			}
			else if ( Bbocode.equals("col_situation") )
			{ 
				Board_Name = "업무제휴현황";			
			}
			else if ( Bbocode.equals("col_lawyer") )
			{ 
				Board_Name = "변호사";			
			}
			else if ( Bbocode.equals("col_paralegal") )
			{ 
				Board_Name = "법무사";			
			}
			else if ( Bbocode.equals("col_tax_officer") )
			{ 
				Board_Name = "세무사";			
			}
			else if ( Bbocode.equals("col_authorities") )
			{ 
				Board_Name = "관공서";			
			}
			else if ( Bbocode.equals("col_apt_office") )
			{ 
				Board_Name = "아파트관리실";			
			}
			else if ( Bbocode.equals("col_etc") )
			{ 
				Board_Name = "기타";			
			}
			else if ( Bbocode.equals("blog") )
			{ 
				Board_Name = "블로그";			
			}
			else if ( Bbocode.equals("blog_pic") )
			{ 
				Board_Name = "블로그사진";			
			}
			else if ( Bbocode.equals("blog_txt") ) 
			{ 
				Board_Name = "블로그문구";			
			}
			else if ( Bbocode.equals("auction_frm") ) 
			{ 
				// "auction_frm" and "legal_form" give the same display name, so a name cannot be
				// mapped back to one code.
				Board_Name = "경매서식";			
			}
			else if ( Bbocode.equals("law_frm") ) 
			{
				Board_Name = "법률 양식";			
			}
			else if ( Bbocode.equals("bad_grlty_report") ) 
			{
				Board_Name = "허위매물신고";			
			}
			else if ( Bbocode.equals("media") ) 
			{
				Board_Name = "보도자료";			
			}
		}

		// "m_w_law_..." inputs reach this point because the first replacement leaves them intact
		// and no community code matches them.
		if ( Board_Name.equals("") )
		{
			// Starts again from the original input, not the first remainder; e.g.
			// "m_w_law_cst_main" becomes "cst_main" and gets the law-consultation name.
			Bbocode = StringUtils.replace(fromWhere, "m_w_law_", "");

			if ( !( Bbocode.equals("") ) )
			{
				if ( Bbocode.equals("cst_main") )
				{
					Board_Name = "무료법률상담";
				}
				else if ( Bbocode.equals("notice") )
				{
					Board_Name = "공지사항";
				}
			}

			if ( Board_Name.equals("") )
			{
				// Compared with the unmodified input, so only the exact string "reg_concern"
				// matches.
				if ( fromWhere.equals("reg_concern") )
				{
					Board_Name = "관심 등록 / 삭제";
				}
				else if ( Bbocode.equals("notice") )
				{
					Board_Name = "공지사항";
				}
			}
		}

		return Board_Name;
	}
}
